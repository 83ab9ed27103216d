/*
 * Robolectric tests of the start-up path when each step succeeds: consent on the first start, the
 * permission request, the splash countdown and its skip label, the update dialog, login with its
 * stored profile, push alias and online-timer service, auto login on the next start, password
 * recovery, registration, the tag picker after login and the two ways out of the app. Tests give
 * consent beforehand with agreedBefore or go through the dialog, answer the permission request and
 * let the clock run with settle before checking the current activity. The hub's exit timer is read
 * with pendingExit, and tests that reach the hub close it with finishHub.
 */
package com.welrarex;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.update.PgyUpdateManager;
import com.welrarex.activity.FeedbackActivity;
import com.welrarex.activity.GotBackPasswordActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.RegisterActivity;
import com.welrarex.activity.ResetPassWordActivity;
import com.welrarex.activity.SplashActivity;
import com.welrarex.service.OnlineTimerService;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs at the app's start: agreement, permissions, update check, countdown, login, password, register, tags, exit, validation. */
public class StartJobsTest extends StartSteps {

    @Test
    public void agreeingOnTheFirstStartStoresTheConsentInitialisesTheSdksAndAsksForPermissions() throws Exception {
        // An image loader left initialised by an earlier test is destroyed first, so isInited
        // afterwards shows that agreeing initialised it.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        host.launchLauncher();
        host.settle(100);
        assertTrue(host.texts().contains("用户协议与隐私政策"));
        // Ticking the checkbox first is what lets 同意 store the consent.
        host.click("checkbox");
        host.click("同意");
        assertTrue(agreed());
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(host.texts().contains("用户协议与隐私政策"));
        // The last permission request must name phone state, write storage and read storage, in
        // that order.
        ShadowActivity.PermissionsRequest asked = shadowOf(host.current()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void grantedPermissionsStartTheCountdownAndSkipOpensTheLoginScreen() throws Exception {
        agreedBefore();
        host.launchLauncher();
        host.answerPermissions(true);
        // After 1100 ms the skip label reads 跳过 5 or 跳过 6; the pattern accepts either count.
        host.settle(1100);
        assertTrue(((TextView) host.find("count_down")).getText().toString().matches("跳过 [56]"));
        // Clicking the label ends the countdown at once and opens login.
        host.click("count_down");
        assertTrue(host.current() instanceof LogInActivity);
    }

    @Test
    public void deniedPermissionsWithNoUpdateStillCountDownToTheLoginScreen() throws Exception {
        agreedBefore();
        host.launchLauncher();
        // Denied permissions still run the countdown: at 6800 ms the launcher is current and by
        // 7200 ms login has opened, so the switch falls between those two times.
        host.answerPermissions(false);
        host.settle(6800);
        assertTrue(host.current() instanceof SplashActivity);
        host.settle(400);
        assertTrue(host.current() instanceof LogInActivity);
    }

    @Test
    public void anUpdateShowsItsDialogAndUpdatingStopsTheCountdown() throws Exception {
        agreedBefore();
        PgyUpdateManager.setAvailableUpdate("{\"versionName\":\"2.1.0\",\"releaseNote\":\"修复已知问题\",\"downloadURL\":\"http://update.example/app.apk\"}");
        // Mounted storage with 100000 blocks, 50000 free and 50000 available lets updating get
        // past the SD-card check that fails in StartChecksTest.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        host.launchLauncher();
        host.answerPermissions(true);
        host.settle(100);
        // The dialog's texts appear joined by " | ", with the version after a V prefix and the
        // release note after it.
        assertTrue(host.texts().contains("发现新版本 | 在线学习 for Android V2.1.0  修复已知问题 | 更新版本"));
        host.click("更新版本");
        // 7500 ms on, well past the 6800 to 7200 ms switch seen without an update, the launcher is
        // still current: starting the update stopped the countdown.
        host.settle(7500);
        assertTrue(host.current() instanceof SplashActivity);
    }

    @Test
    public void logInStoresTheLoginSetsThePushAliasStartsTheOnlineTimerAndOpensTheHub() throws Exception {
        // The stub answers this account with student 526, and the profile fields land in the Login
        // preferences; the push alias becomes the login name and an OnlineTimerService is among
        // the services the host started.
        logIn("zhangsan", "123456");
        assertTrue(host.current() instanceof HomepageSxln);
        SharedPreferences login = prefs("Login");
        assertEquals(526, login.getInt("studentId", 0));
        assertEquals("zhangsan", login.getString("newLoginName", null));
        assertEquals("张三", login.getString("user_real_name", null));
        assertEquals("市委组织部", login.getString("organization", null));
        assertEquals("zhangsan", JPushInterface.getAlias());
        assertTrue(host.services.stream().anyMatch(s -> s.get() instanceof OnlineTimerService));
        finishHub();
    }

    @Test
    public void autoLoginRemembersThePasswordAndLogsInOnTheNextStart() throws Exception {
        agreedBefore();
        host.launch(LogInActivity.class);
        host.type("login_user_name", "wangwu");
        host.type("PassWord", "abc123");
        // Ticking auto login alone also ticks remember password.
        host.click("login_password_autologon_password_CheckBox");
        assertTrue(((CheckBox) host.find("login_password_rememberr_password_CheckBox")).isChecked());
        host.click("login_login_button");
        host.settle(200);
        finishHub();
        // Closing the hub leaves nothing on the stack, so the next launch is a fresh start.
        assertTrue(host.stack.isEmpty());

        // The launcher runs again, permissions are granted and the countdown skipped; within 300
        // ms the stored credentials log in by themselves and the hub opens with this account's id
        // 528.
        host.launchLauncher();
        host.answerPermissions(true);
        host.click("count_down");
        host.settle(300);
        assertTrue(host.current() instanceof HomepageSxln);
        assertEquals(528, prefs("Login").getInt("studentId", 0));
        finishHub();
    }

    @Test
    public void forgottenPasswordNeedsPhoneAndCodeThenOpensTheResetScreen() throws Exception {
        host.launch(LogInActivity.class);
        host.click("forget_the_password");
        assertTrue(host.current() instanceof GotBackPasswordActivity);
        // The next button stays unclickable until both the phone number and the code hold text.
        assertFalse(host.find("gobackpassword_next").isClickable());
        host.type("P_Num", "13800138000");
        assertFalse(host.find("gobackpassword_next").isClickable());
        host.type("CAPTCHA", "6258");
        host.click("gobackpassword_next");
        assertTrue(host.current() instanceof ResetPassWordActivity);
        // The reset screen's title 修改密码 comes first in its texts.
        assertTrue(host.texts().startsWith("修改密码"));
    }

    @Test
    public void registeringWithAFilledFormTellsWhoOpensAccounts() throws Exception {
        host.launch(RegisterActivity.class);
        assertTrue(host.texts().contains("注册新用户"));
        // A complete form with an eleven-digit number passes the checks, and the screen answers
        // with a toast instead of creating an account.
        host.type("register_phone", "13800138000");
        host.type("register_code", "6258");
        host.type("register_password", "secret1");
        host.click("注册");
        assertEquals("暂不支持在线注册，请联系管理员开通账号", host.toast());
    }

    @Test
    public void aUserWithoutTagsPicksThemAfterLoginAndSeesThemCheckedNextTime() throws Exception {
        // This account has no tags, so login opens the tag picker instead of the hub.
        logIn("lisi", "654321");
        assertTrue(host.current() instanceof TagActivity);
        // The tag views are numbered 1 to 8 in their ids; tag 1's label is 党建.
        assertEquals("党建", ((TextView) host.find("tag_1_tv")).getText().toString());
        host.click("tag_2_btn_check");
        host.click("tag_5_btn_check");
        // 确定 with tags 2 and 5 selected saves them, shows a success toast and opens the hub.
        host.click("确定");
        assertTrue(ShadowToast.showedToast("定制成功！"));
        assertTrue(host.current() instanceof HomepageSxln);
        finishHub();

        host.launch(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("startFromUserCenter", 1));
        host.settle(200);
        // Reopened from the user centre, exactly tags 2 and 5 of the eight are selected.
        for (int tag = 1; tag <= 8; tag++) {
            assertEquals("tag " + tag, tag == 2 || tag == 5, host.find("tag_" + tag + "_btn_check").isSelected());
        }
    }

    @Test
    public void backOnTheHubAsksThenClosesTheAppAndStopsItsServices() throws Exception {
        logIn("zhangsan", "123456");
        HomepageSxln hub = (HomepageSxln) host.current();
        // The first back shows the exit question; 取消 keeps the same hub instance and does not
        // finish it.
        host.back();
        assertTrue(host.texts().contains("确定要退出?"));
        host.click("取消");
        assertTrue(host.current() == hub && !hub.isFinishing());
        // Confirming empties the stack, the next stopped service is OnlineTimerService, and no
        // message for the hub's handler is left in the main queue.
        host.back();
        host.click("确定");
        assertTrue(host.stack.isEmpty());
        assertEquals(OnlineTimerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1, pendingExit(hub));
    }

    @Test
    public void backOnTheLoginScreenClosesItAndTheScreensLeftUnderIt() throws Exception {
        // Feedback lies under login; back on login finishes both, emptying the stack.
        host.launch(FeedbackActivity.class);
        host.launch(LogInActivity.class);
        host.back();
        assertTrue(host.stack.isEmpty());
    }

    @Test
    public void theHubsValidationRefusesAndSchedulesTheExitWithinThreeSeconds() throws Exception {
        // Right after login the hub's validation fails: a toast announces the exit and a message
        // for the hub's handler is queued to run within 3000 ms; finishing the hub removes it, so
        // pendingExit gives -1.
        logIn("zhangsan", "123456");
        HomepageSxln hub = (HomepageSxln) host.current();
        assertEquals("校验失败，将于3秒后退出，请联系开发者！", host.toast());
        long exitIn = pendingExit(hub);
        assertTrue("exit in " + exitIn, exitIn > 0 && exitIn <= 3000);
        finishHub();
        assertEquals(-1, pendingExit(hub));
    }
}
