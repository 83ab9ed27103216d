package com.welrarex;

import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs at the app's start: log in. */
public class StartJobsTest extends JobTest {

    @Test
    public void logInWithASeededUserOpensTheHubAndStoresTheLogin() throws Exception {
        logIn("zhangsan", "123456");
        assertTrue(host.current() instanceof HomepageSxln);
        assertEquals(526, prefs("Login").getInt("studentId", 0));
    }
}
