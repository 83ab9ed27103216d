package com.welrarex.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, for the start command and the tests: it
 * launches activities and keeps their stack, starts the activities and services that the app asks
 * for, destroys finished activities, answers permission requests, lets the clock run while the
 * stand-in server answers, and finds, clicks and reads what the screen shows. The device is on a
 * connected Wi-Fi network.
 */
public class Host {

    /**
     * The last element is the screen on top. Services are kept here for the rest of the run.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request. This holds the one already
     * answered so it is not answered twice.
     */
    private ShadowActivity.PermissionsRequest answered;

    public Host() {
        network(ConnectivityManager.TYPE_WIFI, null);
    }

    /** The device's connected network: its type and APN name (a mobile network's extra info). */
    public void network(int type, String apn) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo(apn);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Launches what the manifest's MAIN/LAUNCHER intent resolves to. */
    public Activity launchLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The covered screen is paused and stopped before the new one is set up, as on a device.
        // The intent must name a component.
        if (!stack.isEmpty()) top().pause().stop();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        return top().get();
    }

    public Activity launch(Class<? extends Activity> cls) throws Exception {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Throws on an empty stack; use current() where the stack may be empty.
     */
    public ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Lets time pass in steps of at most 100 ms, while the stand-in server answers and the host starts what the app asks for. */
    public void settle(long millis) throws Exception {
        long done = 0;
        do {
            // Example: settle(250) runs steps of 100, 100 and 50 ms. settle(0) still runs one pass
            // with a zero step.
            long step = Math.min(100, millis - done);
            // Real time passes so that work on other threads can finish and post its results
            // before the clock is idled.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            // Runs after every step, so screens started from a callback appear without waiting for
            // the whole duration.
            host();
            done += step;
        } while (done < millis);
    }

    @SuppressWarnings("unchecked")
    public void host() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent with no component (an implicit one) has no screen to build, so it is
            // logged and dropped.
            if (next.getComponent() == null) {
                System.out.println("host: no screen here for " + next);
                continue;
            }
            launch(next);
            System.out.println("host: started " + next.getComponent().getShortClassName());
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (next.getComponent() == null) continue;
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            services.add(Robolectric.buildService(cls, next).create().startCommand(0, 1));
            System.out.println("host: started service " + next.getComponent().getShortClassName());
        }
        // Captured after this pass's launches. A screen that started another and then finished is
        // simply dropped from under it. Only a finish that uncovers an older screen brings that
        // one back.
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : top();
        // Walking down from the top keeps the remaining indexes valid while removing. Only the old
        // top still needs pausing; the others were paused when covered.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            if (stack.get(i) == top) stack.get(i).pause();
            stack.remove(i).stop().destroy();
        }
        if (top != null && !stack.isEmpty() && top() != top) top().restart().resume();
    }

    /** Answers the pending permission request, as the system would after the user's choice. */
    public void answerPermissions(boolean grant) {
        if (stack.isEmpty()) return;
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        // Left at zeros when granting, and 0 is PERMISSION_GRANTED.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Also grants them on the application, so later permission checks see them as held.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        System.out.println("host: " + (grant ? "granted " : "denied ") + String.join(", ", request.requestedPermissions));
    }

    /** The activity's window and the dialogs shown over it, bottom first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (!stack.isEmpty()) roots.add(current().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // ShadowDialog still lists dialogs of destroyed screens; those are left out.
            if (dialog.isShowing() && !closed(dialog.getContext())) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    /** Whether the screen a dialog belongs to has closed (the dialog went with it). */
    private boolean closed(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /** The shown view with this text or id name, topmost window first. */
    public View find(String textOrId) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = find(roots.get(i), textOrId);
            if (view != null) return view;
        }
        return null;
    }

    private View find(View view, String textOrId) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() > 0) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equals(textOrId)) return view;
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        // Matches the whole trimmed text, not a part of it. The search is depth-first, and the
        // first match in child order wins.
        if (view instanceof TextView && textOrId.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = find(group.getChildAt(i), textOrId);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Clicks the view showing this text (or with this id name), or its nearest clickable parent. */
    public void click(String textOrId) throws Exception {
        View view = find(textOrId);
        if (view == null) throw new AssertionError("nothing shows " + textOrId + "; the screen shows: " + texts());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle(300);
    }

    public void type(String id, String text) {
        View view = find(id);
        // A found view that is not an EditText makes the cast throw.
        if (view == null) throw new AssertionError("no field " + id);
        ((EditText) view).setText(text);
    }

    /** The device's back key, as the system delivers it to the screen on top. */
    public void back() throws Exception {
        // Both down and up are sent, since Activity acts on back when the key goes up.
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(300);
    }

    /** The texts that the screen shows, topmost window last. */
    public String texts() {
        StringBuilder texts = new StringBuilder();
        for (View root : roots()) collect(root, texts);
        return texts.toString().trim();
    }

    private void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText reports its hint, so empty fields still show up in the list.
            CharSequence text = view instanceof EditText && textView.length() == 0 ? textView.getHint() : textView.getText();
            if (text != null && text.toString().trim().length() > 0) texts.append(text.toString().trim().replace('\n', ' ')).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public void print(String after) {
        System.out.println("== after " + after + ": " + (stack.isEmpty() ? "(no screen)" : current().getClass().getSimpleName()));
        System.out.println(texts());
        if (toast() != null) System.out.println("toast: " + toast());
    }

    /** Draws the screen and the dialogs over it into target/NAME.png. */
    public void screenshot(String name) throws Exception {
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        View screen = roots.get(0);
        // Bitmap creation fails for a zero size, so a view not yet laid out still gets a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            // Each dialog dims everything drawn before it, so a second dialog darkens the first.
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            canvas.save();
            canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/" + name + ".png");
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
