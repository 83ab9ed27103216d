package com.welrarex;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.http.HttpHandler;
import com.welrarex.activity.LogInActivity;
import com.welrarex.application.App;
import com.welrarex.start.Host;
import com.welrarex.stubserver.StubServer;
import com.welrarex.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Base of the job tests: the stand-in server with its seed data, and the host that runs the app's
 * screens ({@link Host}). Seeded users: zhangsan / 123456 (tags, classes, courses), lisi / 654321
 * (no tags), wangwu / abc123.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected Host host;

    @Before
    public void startServer() {
        // Started before the reset, so each test begins from the same seed data whatever an
        // earlier test changed on the server.
        StubServer.start();
        StubServer.reset();
        // A new host per test, so no screen stack carries over from the previous test.
        host = new Host();
    }

    /**
     * One test is one run of the app: SharedPreferenceUtil caches the default preferences of this test's
     * app in static fields, and the HTTP stand-in keeps its GET cache for the whole process.
     */
    @After
    public void forgetProcessState() {
        // Nulled so the next use fetches the preferences of the new test's application, not the
        // previous one's.
        ReflectionHelpers.setStaticField(SharedPreferenceUtil.class, "settings", null);
        ReflectionHelpers.setStaticField(SharedPreferenceUtil.class, "editor", null);
        // Without this, a GET made by an earlier test would answer the same URL in a later test
        // with stale data.
        ReflectionHelpers.<Map<?, ?>>getStaticField(HttpHandler.class, "HTTP_CACHE").clear();
    }

    /** Logs in on the login screen, as a person would; the hub (or the tag screen) comes next. */
    protected void logIn(String username, String password) throws Exception {
        App.getInstance().otherSdkInit(); // the privacy agreement came before, at the splash screen
        host.launch(LogInActivity.class);
        host.type("login_user_name", username);
        host.type("PassWord", password);
        host.click("login_login_button");
        // Gives the login request time to answer before the caller looks at the next screen.
        host.settle(200);
    }

    protected SharedPreferences prefs(String name) {
        // The app's named preference files, such as "jilu" for the search history.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
