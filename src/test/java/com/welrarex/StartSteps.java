package com.welrarex;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.pgyersdk.update.PgyUpdateManager;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the tests of the start jobs share: the agreement given earlier, the back key, the hub's pending exit. */
public abstract class StartSteps extends JobTest {

    @After
    public void noUpdate() {
        // Runs after every test, failing ones too, so a later test never starts with an update on
        // offer.
        PgyUpdateManager.setAvailableUpdate(null);
    }

    /** The privacy agreement was given on an earlier start. */
    protected void agreedBefore() {
        // commit() writes synchronously, so a launch right after this already reads the agreement.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("user_agree_private_privileges", true).commit();
    }

    protected boolean agreed() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("user_agree_private_privileges", false);
    }

    /** Milliseconds until the hub's exit handler runs, or -1 when none is pending (its messages are only looked at, never run). */
    protected long pendingExit(HomepageSxln hub) {
        Object exit = ReflectionHelpers.getField(hub, "mHandler");
        long soonest = -1;
        // Reads MessageQueue's private head and next fields. This depends on those field names in
        // the Android framework.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getTarget() == exit) {
                // getWhen() is in uptime milliseconds. For example, a message due at 4000 with
                // uptime at 1000 gives 3000.
                long in = m.getWhen() - SystemClock.uptimeMillis();
                soonest = soonest < 0 ? in : Math.min(soonest, in);
            }
        }
        return soonest;
    }

    /** Closes the hub that login opened (its onDestroy drops the pending exit). */
    protected void finishHub() throws Exception {
        host.current().finish();
        // settle(0) lets the finish, including onDestroy, run before the test goes on.
        host.settle(0);
    }
}
