/*
 * Robolectric tests of the refusals at start-up: the agreement dialog on the launcher screen, the
 * update dialog without storage, the login screen's field, network and password checks, its two
 * remember and auto-login boxes, the register form and the tag picker. Each test drives the
 * screens through the host object inherited through StartSteps (launch, type, click, let the clock
 * run with settle, read the last toast). It then checks what stayed unchanged: the consent
 * preference, the current activity, the stored student id or the selected tags. StartSteps
 * withdraws any offered update after each test, so an update set inside a test affects that test
 * only.
 */
package com.welrarex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pgyersdk.update.PgyUpdateManager;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.RegisterActivity;
import com.welrarex.activity.SplashActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and refusals that the start jobs rest on. */
public class StartChecksTest extends StartSteps {

    @Test
    public void agreeingNeedsTheTickAndNotUsingTheAppClosesIt() throws Exception {
        host.launchLauncher();
        // Clicking 同意 before ticking the checkbox keeps the dialog up, stores no consent and
        // requests no permission yet.
        host.click("同意");
        assertEquals("请勾选同意隐私政策和服务协议", host.toast());
        assertTrue(host.texts().contains("用户协议与隐私政策"));
        assertFalse(agreed());
        assertNull(shadowOf(host.current()).getLastRequestedPermission());
        // 不使用 finishes the launcher without consent, so the activity stack ends empty.
        host.click("不使用");
        assertTrue(host.stack.isEmpty());
        assertFalse(agreed());
    }

    @Test
    public void theTwoTitlesInTheAgreementTextOpenTheirAgreements() throws Exception {
        host.launchLauncher();
        TextView content = (TextView) host.find("tv_content");
        // The agreement text holds exactly two clickable spans: the first opens the user agreement
        // and the second the privacy policy, each in a dialog that 我知道了 closes.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertTrue(host.texts().contains("用户协议 | 欢迎使用本应用。"));
        host.click("我知道了");
        links[1].onClick(content);
        assertTrue(host.texts().contains("隐私政策 | 我们重视您的个人信息保护。"));
    }

    @Test
    public void updatingWithoutAnSdCardOnlyWarnsAndTheCountdownGoesOn() throws Exception {
        // A stored consent skips the agreement dialog, and the offered update makes the launcher
        // show its update dialog once the permissions are answered; unlike the update test in
        // StartJobsTest, no external storage is mounted here.
        agreedBefore();
        PgyUpdateManager.setAvailableUpdate("{\"versionName\":\"2.1.0\",\"releaseNote\":\"修复已知问题\",\"downloadURL\":\"http://update.example/app.apk\"}");
        host.launchLauncher();
        host.answerPermissions(true);
        host.settle(100);
        host.click("更新版本");
        assertEquals("无可用sd卡!", host.toast());
        // 100 ms plus 7000 ms lies past the point where the countdown opens login, so the failed
        // update did not stop the countdown.
        host.settle(7000);
        assertTrue(host.current() instanceof LogInActivity);
    }

    @Test
    public void logInRefusesAnEmptyFieldNoNetworkAndAWrongPassword() throws Exception {
        host.launch(LogInActivity.class);
        // Both fields are still empty, so the click is refused with a toast before any request.
        host.click("login_login_button");
        assertEquals("请输入用户名和密码！", host.toast());

        host.type("login_user_name", "zhangsan");
        host.type("PassWord", "654321");
        // The active network is saved and replaced by null so the screen sees no connection; it is
        // put back before the third click, so that attempt fails only on the password.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        host.click("login_login_button");
        assertEquals("亲，请检查网络哦!", host.toast());

        shadowOf(network).setActiveNetworkInfo(on);
        host.click("login_login_button");
        // After 200 ms the wrong-password toast has come, the loading dialog is gone, login stays
        // current and no student id was stored (0 is the default for a missing key).
        host.settle(200);
        assertEquals("密码错误", host.toast());
        assertFalse("the loading dialog is gone", host.texts().contains("正在登录…"));
        assertTrue(host.current() instanceof LogInActivity);
        assertEquals(0, prefs("Login").getInt("studentId", 0));
    }

    @Test
    public void rememberAndAutoLoginCannotBeTickedWhileAFieldIsEmpty() throws Exception {
        host.launch(LogInActivity.class);
        host.type("login_user_name", "zhangsan");
        // With only the name filled, ticking either box, directly or through its 自动登录 label, is
        // undone, so both stay unticked.
        host.click("login_password_rememberr_password_CheckBox");
        host.click("login_password_autologon_password_CheckBox");
        host.click("自动登录");
        assertFalse(((CheckBox) host.find("login_password_rememberr_password_CheckBox")).isChecked());
        assertFalse(((CheckBox) host.find("login_password_autologon_password_CheckBox")).isChecked());

        // Once both fields hold text, 自动登录 ticks remember password along with auto login; emptying
        // the password again unticks both.
        host.type("PassWord", "123456");
        host.click("自动登录");
        assertTrue(((CheckBox) host.find("login_password_rememberr_password_CheckBox")).isChecked());
        host.type("PassWord", "");
        assertFalse(((CheckBox) host.find("login_password_rememberr_password_CheckBox")).isChecked());
        assertFalse(((CheckBox) host.find("login_password_autologon_password_CheckBox")).isChecked());
    }

    @Test
    public void aRememberedPasswordIsFilledInNextTimeWithoutLoggingInByItself() throws Exception {
        host.launch(LogInActivity.class);
        host.type("login_user_name", "zhangsan");
        host.type("PassWord", "123456");
        // 记住密码 is ticked before a login that succeeds, so the name and password are stored.
        host.click("记住密码");
        host.click("login_login_button");
        host.settle(200);
        finishHub();

        // After 300 ms on the second launch the login screen is still current: remember password
        // alone fills both fields but does not log in.
        host.launch(LogInActivity.class);
        host.settle(300);
        assertTrue(host.current() instanceof LogInActivity);
        assertEquals("zhangsan", ((EditText) host.find("login_user_name")).getText().toString());
        assertEquals("123456", ((EditText) host.find("PassWord")).getText().toString());
        assertTrue(((CheckBox) host.find("login_password_rememberr_password_CheckBox")).isChecked());
    }

    @Test
    public void registeringNeedsEveryFieldAndAMobileNumber() throws Exception {
        host.launch(RegisterActivity.class);
        // The phone number has only ten digits; while the password is empty the submit button is
        // not clickable, and once every field holds text the click goes through and the number is
        // refused.
        host.type("register_phone", "1380013800");
        host.type("register_code", "6258");
        assertFalse(host.find("register_submit").isClickable());
        host.type("register_password", "secret1");
        host.click("注册");
        assertEquals("请输入正确的手机号码", host.toast());
    }

    @Test
    public void tagsNeedAtLeastOneAndSkippingOpensTheHubSavingNothing() throws Exception {
        // Student id 527 is written to the Login preferences directly, without logging in.
        prefs("Login").edit().putInt("studentId", 527).commit();
        host.launch(TagActivity.class);
        host.settle(200);
        // 确定 with no tag selected is refused and the tag screen stays.
        host.click("确定");
        assertEquals("您需要至少选择一种标签", host.toast());
        assertTrue(host.current() instanceof TagActivity);
        // Tag 3 is selected and then 跳过 is used; reopening the screen from the user centre
        // (startFromUserCenter = 1) shows tag 3 unselected, so skipping saved nothing.
        host.click("tag_3_btn_check");
        host.click("跳过");
        assertTrue(host.current() instanceof HomepageSxln);
        finishHub();

        host.launch(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class).putExtra("startFromUserCenter", 1));
        host.settle(200);
        assertFalse(host.find("tag_3_btn_check").isSelected());
    }
}
