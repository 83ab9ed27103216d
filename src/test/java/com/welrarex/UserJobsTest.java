/*
 * Robolectric tests of the user centre and the screens it opens: its tag list, each menu row, the
 * avatar flow through camera, crop and upload, password change, the settings screen (version,
 * cache size and clearing, auto-download switch, deletion request, update check, logout, the
 * no-network dialog), feedback and the about page. Most tests begin with userCentre, which logs
 * the test account in, closes the hub and opens the centre, and then poll with until, letting the
 * clock run in 100 ms steps while the stub server answers. tap clicks and returns the intent the
 * screen asked for without opening it; asked does the same for result requests. For the camera and
 * crop, writePng writes a picture to the file that fileOf finds behind the URI the app supplied.
 */
package com.welrarex;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.pgyersdk.update.PgyUpdateManager;
import com.welrarex.activity.AboutActivity;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.activity.FeedbackActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.MyClassActivity;
import com.welrarex.activity.MyDownActivity;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.activity.ResetPassWordActivity;
import com.welrarex.activity.User_center;
import com.welrarex.database.R;
import com.welrarex.stubserver.StubServer;
import com.welrarex.sxln.activity.CollectActivity;
import com.welrarex.sxln.activity.CommentActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.util.Util;
import com.welrarex.zhongqing.MyExamActivity;
import com.welrarex.zhongqing.MyMessageActivity;
import com.welrarex.zhongqing.MyRecordsActivity;
import com.welrarex.zhongqing.SettingActivity;
import com.welrarex.zhongqing.UserInfActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the user centre: the centre itself, avatar, password, settings, feedback, about. */
public class UserJobsTest extends JobTest {

    // ---- user centre ----

    @Test
    public void theHubsAvatarOpensTheUserCentreWithNameAndChosenTags() throws Exception {
        logIn("zhangsan", "123456");
        // The hub may take up to ten 100 ms steps to appear after login.
        until("the hub", () -> host.current() instanceof HomepageSxln, 10);
        // The hub's avatar opens the user centre; its tags come from the server, so the test waits
        // for the first label.
        host.click("myself_info");
        assertTrue(host.current() instanceof User_center);
        until("the tags", () -> host.find("党建") != null, 10);
        String texts = host.texts();
        assertTrue(texts, texts.contains("张三"));
        // zhangsan's tags are 1 党建, 3 政治, 6 科技; the others stay hidden
        for (String shown : new String[]{"党建", "政治", "科技"}) assertNotNull(shown, host.find(shown));
        // A tag the account does not hold has no view with its label at all, so find returns null.
        for (String hidden : new String[]{"经济", "文化", "修为", "时事", "能力"}) assertNull(hidden, host.find(hidden));
    }

    @Test
    public void eachMenuRowOfTheUserCentreOpensItsScreen() throws Exception {
        userCentre();
        // Each row pairs a label or view id with the activity it must ask for; the last two are
        // the avatar and the tag editor.
        Object[][] rows = {{"我的课程", MyLessonActivity.class}, {"我的考试", MyExamActivity.class},
                {"我的班级", MyClassActivity.class}, {"我的收藏", CollectActivity.class}, {"我的下载", MyDownActivity.class},
                {"我的消息", MyMessageActivity.class}, {"我的评论", CommentActivity.class}, {"学习档案", MyRecordsActivity.class},
                {"系统设置", SettingActivity.class}, {"关于我们", AboutActivity.class},
                {"user_center_User_Head_Portraits", UserInfActivity.class}, {"编辑标签", TagActivity.class}};
        for (Object[] row : rows) {
            // tap only records the requested activity, so the centre stays current for every row;
            // the tag editor must also receive startFromUserCenter = 1.
            Intent started = tap((String) row[0]);
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[1] == TagActivity.class) assertEquals(1, started.getIntExtra("startFromUserCenter", 0));
        }
        // The back arrow finishes the centre instead of starting a screen.
        tap("show_back");
        assertTrue(host.current().isFinishing());
    }

    @Test
    public void tagsChangedElsewhereShowWhenTheUserCentreComesBack() throws Exception {
        // The server's tags are changed directly, as another client would; get checks that the
        // answer holds error_code 0.
        userCentre();
        // another device of the same user keeps only 经济 (2) and 能力 (8)
        get("http://api.tags.example/api/app/addTags?studentId=526&tagIds=2,8");
        // Going to About and letting 1000 ms pass outlasts the cached answer, so the centre
        // fetches the tags anew when it comes back.
        host.click("关于我们");
        host.settle(1000); // the centre's last answer stays cached for 1 s (configCurrentHttpCacheExpiry)
        host.back();
        assertTrue(host.current() instanceof User_center);
        // The new labels appear within thirty steps and the dropped 党建 has no view any more.
        until("the new tags", () -> host.find("经济") != null, 30);
        assertNotNull(host.find("能力"));
        assertNull("a dropped tag disappears", host.find("党建"));
    }

    // ---- avatar ----

    @Test
    public void aPhotoFromTheCameraIsCroppedCompressedUploadedAndShown() throws Exception {
        // as on a device, the public folders sit in the external storage, which FileProvider shares; its roots are
        // cached statically, and under Robolectric they would be an earlier test's folders
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The static sCache map is cleared by reflection, so the next FileProvider URI is built
        // against this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        userCentre();
        // 修改头像 on UserInfActivity shows the popup held in Util.mPopupWindow; btn_cam asks for
        // permissions with request code 3 before any camera starts.
        host.click("user_center_User_Head_Portraits");
        host.click("修改头像");
        popup(R.id.btn_cam);
        Activity screen = host.current();
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        host.answerPermissions(true);

        // The camera request carries EXTRA_OUTPUT; a 600 × 600 PNG is written there and RESULT_OK
        // comes back with no data, so the app must read the picture from the URI it chose.
        ShadowActivity.IntentForResult camera = asked(screen);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        writePng((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 600);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Next the app asks for a crop with outputX 150; a 150 × 150 picture is written to the
        // crop's output and returned with an empty intent.
        ShadowActivity.IntentForResult crop = asked(screen);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(150, crop.intent.getIntExtra("outputX", 0));
        writePng((Uri) crop.intent.getParcelableExtra("output"), 150);
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload goes to the stub server, so the test waits up to thirty steps (3 s) for the
        // success toast.
        settleUntilToast("上传成功！");

        // The stored avatar URL is head526_ followed by digits and .png on the media host;
        // fetching it returns byte for byte the file now at the crop's output.
        String face = prefs("Login").getString("USER_FACE_IMG", null);
        assertTrue(face, face.matches("http://media.example/media/head526_\\d+\\.png"));
        byte[] compressed = Files.readAllBytes(fileOf((Uri) crop.intent.getParcelableExtra("output")).toPath());
        try (InputStream in = new URL(face).openStream()) {
            assertArrayEquals("the server holds the compressed photo", compressed, in.readAllBytes());
        }
        // Back from the avatar screen, the user centre is current again.
        host.back();
        assertTrue(host.current() instanceof User_center);
    }

    @Test
    public void theCameraNeedsItsPermissionsAndTheGalleryAsksForStorageFirst() throws Exception {
        userCentre();
        host.click("user_center_User_Head_Portraits");
        host.click("修改头像");
        popup(R.id.btn_cam);
        // Refusing the camera permissions gives a toast and starts no camera.
        host.answerPermissions(false);
        assertEquals("您未授予该项权限", host.toast());
        Activity screen = host.current();
        assertNull("no camera without the permission", asked(screen));

        host.click("修改头像");
        // The gallery first asks for storage permission, write storage first in the list, and
        // starts nothing; once those permissions are granted, choosing the gallery again starts
        // ACTION_PICK.
        popup(R.id.btn_photo);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertNull(asked(screen));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        host.click("修改头像");
        popup(R.id.btn_photo);
        ShadowActivity.IntentForResult pick = asked(screen);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the user leaves the gallery without a photo: nothing is cropped or sent
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        host.settle(300);
        assertNull(asked(screen));
        assertEquals("http://media.example/media/avatar526.png", prefs("Login").getString("USER_FACE_IMG", null));
    }

    // ---- password ----

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() throws Exception {
        userCentre();
        host.click("user_center_User_Head_Portraits");
        // 修改密码 on the avatar screen opens the password form.
        host.click("修改密码");
        assertTrue(host.current() instanceof EditPassWordActivity);
        host.type("et_old_password", "123456");
        host.type("et_new_password", "n3wpass");
        host.type("et_confirm_password", "n3wpass");
        host.click("确认修改");
        // After the success toast the screen goes back to UserInfActivity.
        settleUntilToast("密码修改成功");
        assertTrue(host.current() instanceof UserInfActivity);

        // The old password is now refused and the new one opens the hub, so the change reached the
        // server.
        logIn("zhangsan", "123456");
        settleUntilToast("密码错误");
        logIn("zhangsan", "n3wpass");
        until("the hub", () -> host.current() instanceof HomepageSxln, 10);
    }

    @Test
    public void aPasswordChangeIsRefusedForAMismatchOrAWrongOldPassword() throws Exception {
        userCentre();
        host.launch(EditPassWordActivity.class);
        host.type("et_old_password", "123456");
        host.type("et_new_password", "n3wpass");
        // The confirmation differs from the new password by one character, and the toast comes at
        // once, without waiting for the server.
        host.type("et_confirm_password", "n3wpas");
        host.click("确认修改");
        assertEquals("两次输入的新密码不一致", host.toast());

        // With matching new passwords but a wrong old one, the server refuses, the screen stays
        // open and the next login still works with the old password.
        host.type("et_old_password", "wrong1");
        host.type("et_confirm_password", "n3wpass");
        host.click("确认修改");
        settleUntilToast("原密码错误");
        assertTrue(host.current() instanceof EditPassWordActivity);
        assertFalse(host.current().isFinishing());
        logIn("zhangsan", "123456");
        until("the unchanged password logs in", () -> host.current() instanceof HomepageSxln, 10);
    }

    // ---- settings ----

    @Test
    public void settingsShowTheVersionAndTheCacheSizeAndClearTheCache() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 3 * 1024 * 1024 / 2 = 1572864 zero bytes in the cache directory make the size read
        // 1.5MB.
        Files.write(junk.toPath(), new byte[3 * 1024 * 1024 / 2]);
        userCentre();
        host.click("系统设置");
        assertTrue(host.current() instanceof SettingActivity);
        assertEquals("版本:v1.0", text("tv_update_info"));
        assertEquals("1.5MB", text("size"));
        // 清除缓存 opens a confirmation and clean_tx carries it out; after 2100 ms the file is gone
        // and the size reads 0.0kb.
        host.click("清除缓存");
        host.click("clean_tx");
        host.settle(2100);
        assertFalse(junk.exists());
        assertEquals("0.0kb", text("size"));

        // The switch writes is_auto_download to the Login preferences, and a fresh settings screen
        // reads it back as checked.
        host.click("tb_wifiauto_download");
        assertTrue(prefs("Login").getBoolean("is_auto_download", false));
        host.back();
        host.click("系统设置");
        assertTrue("the switch shows on again", ((android.widget.ToggleButton) host.find("tb_wifiauto_download")).isChecked());
    }

    @Test
    public void deletionRequestUpdateCheckAndLogoutFromTheSettings() throws Exception {
        userCentre();
        host.click("系统设置");
        // 注销账户 with 确认 files a deletion request and only shows a toast.
        host.click("注销账户");
        host.click("确认");
        assertEquals("您的注销申请已提交，请耐心等待！", host.toast());

        // With no update offered, the check reports the current version as the latest.
        host.click("检查更新");
        assertEquals("当前已是最新版本！", host.toast());
        // The update is offered only inside try and withdrawn in finally, so no later step sees
        // it; settings are reopened before checking, and 否 declines the dialog.
        try {
            PgyUpdateManager.setAvailableUpdate("{\"versionName\":\"1.1\",\"downloadURL\":\"http://media.example/media/app.apk\"}");
            host.back();
            host.click("系统设置");
            host.click("检查更新");
            assertTrue(host.texts(), host.texts().contains("检测到新版本，是否更新？"));
            host.click("否");
        } finally {
            PgyUpdateManager.setAvailableUpdate(null);
        }

        // Both flags are set to true first; reading them back with default true shows logout wrote
        // them as false rather than leaving them missing.
        prefs("Login").edit().putBoolean("autologin", true).putBoolean("remenberpassword", true).commit();
        host.click("退出登录");
        host.click("确认");
        assertTrue(host.current() instanceof LogInActivity);
        assertFalse(prefs("Login").getBoolean("autologin", true));
        assertFalse(prefs("Login").getBoolean("remenberpassword", true));
    }

    @Test
    public void settingsWithoutANetworkOfferTheSystemSettings() throws Exception {
        userCentre();
        // With the active network null, opening settings shows a toast and a dialog, and its 是
        // button asks for the system's ACTION_SETTINGS screen.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        host.click("系统设置");
        assertEquals("网络错误，请重试", host.toast());
        assertTrue(host.texts(), host.texts().contains("没有可用的网络"));
        assertEquals(android.provider.Settings.ACTION_SETTINGS, tap("是").getAction());
    }

    // ---- feedback, ResetPassWordActivity ----

    @Test
    public void feedbackNeedsBothFieldsAndReachesTheServer() throws Exception {
        userCentre();
        host.click("系统设置");
        host.click("意见反馈");
        assertTrue(host.current() instanceof FeedbackActivity);
        // An empty contact field is refused at once; with both fields filled, the body the stub
        // records must hold student 526 and the two texts in that order.
        host.type("et_first", "希望增加离线下载");
        host.click("提交");
        assertEquals("意见或者联系方式不能为空", host.toast());
        host.type("et_secound", "13800000526");
        host.click("提交");
        settleUntilToast("反馈成功");
        String recorded = StubServer.recordedFeedback();
        assertTrue(recorded, recorded.contains("\"studentId\":526,\"info\":\"希望增加离线下载\",\"contact\":\"13800000526\""));
    }

    @Test
    public void withoutALoginFeedbackResetAndPasswordChangeAskToLogInAgain() throws Exception {
        // Reached from login with nobody logged in, the reset screen is a feedback form headed
        // 修改密码, and its submit asks to log in again.
        host.launch(LogInActivity.class);
        host.click("forget_the_password");
        host.type("P_Num", "13800000526");
        host.type("CAPTCHA", "1234");
        host.click("gobackpassword_next");
        assertTrue(host.current() instanceof ResetPassWordActivity);
        assertTrue(host.texts(), host.texts().contains("修改密码 | 您的意见或建议"));
        host.type("et_first", "忘记了密码");
        host.type("et_secound", "13800000526");
        host.click("提交");
        assertEquals("请重新登陆", host.toast());

        // The password change refuses without a login too, and the stub recorded no feedback, an
        // empty JSON array.
        host.launch(EditPassWordActivity.class);
        host.type("et_old_password", "123456");
        host.type("et_new_password", "n3wpass");
        host.type("et_confirm_password", "n3wpass");
        host.click("确认修改");
        assertEquals("请重新登陆", host.toast());
        assertEquals("[]", StubServer.recordedFeedback());
    }

    // ---- about ----

    @Test
    public void aboutShowsTheVersionAndTheAgreements() throws Exception {
        userCentre();
        host.click("关于我们");
        assertTrue(host.current() instanceof AboutActivity);
        // The about page shows the version with a capital V, and each agreement link opens its
        // dialog, which 我知道了 closes.
        assertEquals("V1.0", text("version_tv"));
        host.click("《用户协议》");
        assertTrue(host.texts().contains("用户协议 | 欢迎使用本应用"));
        host.click("我知道了");
        host.click("《隐私政策》");
        assertTrue(host.texts().contains("隐私政策 | 我们重视您的个人信息保护"));
    }

    // ---- helpers ----

    /** Logs zhangsan in, closes the hub (its validation exit goes with it) and opens the user centre as the hub does. */
    private void userCentre() throws Exception {
        // Finishing the hub and settling drops its validation exit before the centre is launched
        // directly; the centre counts as ready once its first tag label shows.
        logIn("zhangsan", "123456");
        until("the hub", () -> host.current() instanceof HomepageSxln, 10);
        host.current().finish();
        host.settle(0);
        host.launch(new Intent(RuntimeEnvironment.getApplication(), User_center.class));
        until("the tags", () -> host.find("党建") != null, 30);
    }

    /** Taps a view of the current screen and returns the screen it asks for, without opening it. */
    private Intent tap(String textOrId) {
        // find may return a text inside a row, so the loop climbs to the nearest clickable parent,
        // where the click listener sits.
        View view = host.find(textOrId);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the click's work; getNextStartedActivity then returns the
        // intent the screen asked for, or null when it asked for none.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void popup(int id) throws Exception {
        // The popup is not part of the screen's views, so its buttons are looked up in the content
        // view of the static popup window.
        Util.mPopupWindow.getContentView().findViewById(id).performClick();
        host.settle(100);
    }

    private String text(String id) {
        return String.valueOf(((android.widget.TextView) host.find(id)).getText());
    }

    /** The camera's or the crop's part: a picture of size × size written where the app asked. */
    private void writePng(Uri uri, int size) throws Exception {
        // An all-black RGB picture of size × size pixels is written as PNG to the URI's file.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", fileOf(uri));
    }

    /** The file behind a file: URI or a FileProvider URI of the app's external-path "external". */
    private static File fileOf(Uri uri) {
        // A FileProvider path starts with the 10-character prefix "/external/", so
        // /external/Pictures/a.png maps to Pictures/a.png under the external storage directory.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        assertEquals("com.welrarex.database.fileprovider", uri.getAuthority());
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    /** The next screen this one asked for a result from, leaving out the system's permission dialog. */
    private static ShadowActivity.IntentForResult asked(Activity screen) {
        // Requests with a negative code or the permission action are passed over; null means the
        // screen asked for nothing further.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(screen).getNextStartedActivityForResult();
        } while (next != null && (next.requestCode < 0 || "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())));
        return next;
    }

    private void settleUntilToast(String text) throws Exception {
        // Thirty steps give the server up to 3 s of clock to bring the toast.
        until(text, () -> text.equals(host.toast()), 30);
    }

    /** Lets the clock run in steps of 100 ms while the server answers, until done (at most steps steps). */
    private void until(String what, BooleanSupplier done, int steps) throws Exception {
        // The loop stops early once done holds; the assert checks once more and puts the screen's
        // texts into the failure message.
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) host.settle(100);
        assertTrue(what + "; the screen shows: " + host.texts(), done.getAsBoolean());
    }

    private static void get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The stub's JSON answer must contain an error_code of "0".
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"error_code\":\"0\""));
        }
    }
}
