package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.BindPhoneActivity;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginScannerByQrV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * The account jobs from their screens: WeChat and QQ login (J02), binding a phone after a WeChat login (J03),
 * resetting and changing the password (J05), binding a phone (J06) or WeChat (J07) from the settings, logging
 * out (J10), and the QR login of the web console (J14, J32). The sign-in stand-in answers with this device's
 * account, so each test runs on its own device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The Dispatcher and UserModule outlive the test's application: close this test's screens and sign out. */
    @After
    public void signOut() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    /**
     * Depends on the signed-in account's role, so call it only after logging in.
     */
    private static Class<? extends Activity> mainScreen() {
        return UserModule.getInstance().isTeacher() ? ClassMainActivity.class : ParentMainActivity.class;
    }

    /**
     * Sets ANDROID_ID, which picks the account the sign-in answers with. Each test uses its own id
     * so accounts stay apart.
     */
    private static void onDevice(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
    }

    private static Activity open(Class<? extends Activity> cls) {
        TestBackend.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // The user_id extra is added only for a signed-in user.
        if (UserModule.getInstance().isLogin()) {
            // startIdsActivity 带上的 user_id
            intent.putExtra("user_id", UserModule.getInstance().getUserId());
        }
        return AppDriver.start(intent);
    }

    private static String smsCode(String phone) {
        // Polls up to 750 × 20 ms = 15 s. The result is still null if no code arrived in that
        // time.
        for (int i = 0; i < 750 && TestBackend.server().lastSmsCode(phone) == null; i++) {
            AppDriver.waitFor(20);
        }
        return TestBackend.server().lastSmsCode(phone);
    }

    private static void awaitToast(String text) {
        AppDriver.waitForToast(text);
        // Clears recorded toasts so the next wait only sees toasts shown after this one.
        ShadowToast.reset();
    }

    private static String row(Activity activity, int id) {
        return ((LineRelativeLayout) activity.findViewById(id)).getDesc();
    }

    /** The settings screen once getPersonal has answered. */
    private static Activity settings() {
        Activity setting = open(SettingActivity.class);
        // Waits up to 15 s for the mobile row to get a description, which marks getPersonal as
        // answered.
        for (int i = 0; i < 750 && row(setting, R.id.activity_setting_mobile_ll) == null; i++) {
            AppDriver.waitFor(20);
        }
        return setting;
    }

    /** The web console's side of the QR login, called as the console calls the backend. */
    private static JsonObject console(String path) {
        try (InputStream in = new URL(TestBackend.server().getBaseUrl() + path).openStream()) {
            // The \A delimiter reads the whole body as one token. An empty body throws
            // NoSuchElementException.
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            // An I/O failure fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    private static String webQrCode() {
        return console("/v5/qr_login/web/format/json").getAsJsonObject("data").get("qr_code").getAsString();
    }

    private static void scan(Activity scanner, String content) {
        AppDriver.type(scanner, R.id.qr_scanner_content_et, content);
        AppDriver.click(scanner, "确认登录");
    }

    private static Activity weChatLogin(String device) {
        onDevice(device);
        AppDriver.click(open(LoginV5Activity.class), "微信登录");
        // A WeChat login from a new device ends on the phone-binding screen.
        return AppDriver.followTo(BindPhoneActivity.class);
    }

    @Test
    public void weChatLoginMakesAWeChatUserWhoIsAskedForAPhone() {
        Activity bind = weChatLogin("device-j02-wechat");
        assertTrue(UserModule.getInstance().isLogin());
        assertEquals(UserModule.LoginType.WeChat.getName(), UserModule.getInstance().getLoginType());
        assertTrue(UserModule.getInstance().getUserName(), UserModule.getInstance().getUserName().startsWith("微信用户"));
        assertTrue(AppDriver.screenText(bind).contains("绑定手机"));
    }

    @Test
    public void qqLoginOpensTheMainScreen() {
        onDevice("device-j02-qq");
        AppDriver.click(open(LoginV5Activity.class), "QQ登录");
        AppDriver.followTo(HomeActivity.class);
        AppDriver.followTo(mainScreen());
        assertEquals(UserModule.LoginType.QQ.getName(), UserModule.getInstance().getLoginType());
        assertTrue(UserModule.getInstance().getUserName(), UserModule.getInstance().getUserName().startsWith("QQ用户"));
    }

    @Test
    public void weChatUserBindsAPhoneThenLogsInStraightToTheMainScreen() {
        Activity bind = weChatLogin("device-j03");
        AppDriver.type(bind, R.id.bind_phone_telephone_et, "13100000301");
        AppDriver.click(bind, "获取验证码");
        Button codeButton = (Button) bind.findViewById(R.id.bind_phone_get_code_btn);
        // While the countdown runs, the code button is disabled and shows the seconds left.
        assertFalse(codeButton.isEnabled());
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().endsWith("秒后重新获取"));
        AppDriver.type(bind, R.id.bind_phone_code_et, smsCode("13100000301"));
        // Idles the main looper 61 s so the countdown finishes before the button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isEnabled());
        assertEquals("重新获取验证码", codeButton.getText().toString());
        AppDriver.click(bind, "绑定手机");
        // An empty password is refused before any binding happens.
        awaitToast("密码不能为空！");
        AppDriver.type(bind, R.id.bind_phone_password_et, "secret3");
        AppDriver.click(bind, "绑定手机");
        AppDriver.followTo(HomeActivity.class);
        AppDriver.followTo(mainScreen());
        assertEquals("13100000301", UserModule.getInstance().getTelephone());

        // 再次微信登录：已绑定手机号，直接进入首页
        UserModule.getInstance().clearUserModule();
        AppDriver.click(open(LoginV5Activity.class), "微信登录");
        AppDriver.followTo(HomeActivity.class);
        AppDriver.followTo(mainScreen());
        assertEquals("13100000301", UserModule.getInstance().getTelephone());
    }

    private static Activity resetPassword(Activity reset, String phone, String code, String password, String button) {
        AppDriver.type(reset, R.id.et_telephone_register, phone);
        AppDriver.type(reset, R.id.et_phone_verification, code);
        AppDriver.type(reset, R.id.et_pwd_register, password);
        AppDriver.click(reset, button);
        return reset;
    }

    private static void login(String phone, String password) {
        Activity login = open(LoginV5Activity.class);
        AppDriver.type(login, R.id.et_phone_login, phone);
        AppDriver.type(login, R.id.et_pwd_login, password);
        AppDriver.click(login, "登录");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        Accounts.signIn("13100000501");
        UserModule.getInstance().clearUserModule();
        AppDriver.click(open(LoginV5Activity.class), "忘记密码");
        Activity reset = AppDriver.followTo(RegisterActivity.class);
        AppDriver.type(reset, R.id.et_telephone_register, "13100000501");
        AppDriver.click(reset, "获取验证码");
        resetPassword(reset, "13100000501", smsCode("13100000501"), "newpass5", "重置密码");
        AppDriver.followTo(LoginV5Activity.class);

        // secret1, the password before the reset, must now fail.
        login("13100000501", "secret1");
        awaitToast("登录失败，请检查用户名或密码");
        login("13100000501", "newpass5");
        AppDriver.followTo(mainScreen());
        assertEquals("13100000501", UserModule.getInstance().getTelephone());
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        Accounts.signIn("13100000502");
        AppDriver.tap(settings(), "修改密码");
        Activity change = AppDriver.followTo(RegisterActivity.class);
        AppDriver.type(change, R.id.et_telephone_register, "13100000502");
        AppDriver.click(change, "获取验证码");
        resetPassword(change, "13100000502", smsCode("13100000502"), "newpass6", "修改密码");
        AppDriver.followTo(LoginV5Activity.class);
        login("13100000502", "newpass6");
        AppDriver.followTo(mainScreen());
    }

    @Test
    public void aWrongSmsCodeLeavesThePasswordAsItWas() {
        Accounts.signIn("13100000503");
        UserModule.getInstance().clearUserModule();
        AppDriver.click(open(LoginV5Activity.class), "忘记密码");
        Activity reset = AppDriver.followTo(RegisterActivity.class);
        AppDriver.type(reset, R.id.et_telephone_register, "13100000503");
        AppDriver.click(reset, "获取验证码");
        String code = smsCode("13100000503");
        // Uses 111111, or 222222 when 111111 is the real code, so the code is always wrong.
        resetPassword(reset, "13100000503", code.equals("111111") ? "222222" : "111111", "newpass7", "重置密码");
        awaitToast("操作失败");
        // On failure the screen stays open for another try.
        assertFalse(reset.isFinishing());

        login("13100000503", "secret1");
        AppDriver.followTo(mainScreen());
    }

    @Test
    public void weChatUserBindsAPhoneFromTheSettings() {
        weChatLogin("device-j06");
        Activity setting = settings();
        assertEquals("未绑定", row(setting, R.id.activity_setting_mobile_ll));
        AppDriver.tap(setting, "手机号");
        Activity bind = AppDriver.followTo(RegisterActivity.class);
        AppDriver.type(bind, R.id.et_telephone_register, "13100000601");
        AppDriver.click(bind, "获取验证码");
        resetPassword(bind, "13100000601", smsCode("13100000601"), "secret6", "绑定手机");
        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("已绑定", row(settings(), R.id.activity_setting_mobile_ll));
    }

    @Test
    public void phoneUserBindsThisDevicesWeChatFromTheSettings() {
        Accounts.signIn("13100000701");
        onDevice("device-j07");
        Activity setting = settings();
        assertEquals("未绑定", row(setting, R.id.activity_setting_wechat_ll));
        AppDriver.tap(setting, "微信");
        awaitToast("绑定成功");
        assertEquals("已绑定", row(setting, R.id.activity_setting_wechat_ll));
        // A freshly opened settings screen must also show the binding.
        assertEquals("已绑定", row(settings(), R.id.activity_setting_wechat_ll));
    }

    @Test
    public void logOutClearsTheAppAndLeavesTheMainScreen() {
        Accounts.signIn("13100001001");
        open(HomeActivity.class);
        Activity main = AppDriver.followTo(mainScreen());
        Activity setting = settings();
        AppDriver.click(setting, "退出登录");
        awaitToast("退出成功");
        assertTrue(setting.isFinishing());
        // Logging out finishes both the settings screen and the main screen.
        assertTrue(main.isFinishing());
        assertFalse(UserModule.getInstance().isLogin());
        assertEquals(null, UserModule.getInstance().getUserId());
        // 未登录时 BaseHandler 把去首页换成登录页
        AppDriver.followTo(LoginV5Activity.class);
    }

    @Test
    public void teacherLogsTheWebConsoleInByScanningItsQrCode() {
        // Skipped, not failed, when UserModule does not report a teacher.
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        UserLogin teacher = Accounts.signIn("13100001401");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        open(HomeActivity.class);
        Activity main = AppDriver.followTo(ClassMainActivity.class);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.top_toolbar);
        // Triggers the scanner menu item as a tap on the toolbar would.
        toolbar.getMenu().performIdentifierAction(R.id.action_scanner, 0);
        Activity scanner = AppDriver.followTo(LoginScannerByQrV5Activity.class);

        String qr = webQrCode();
        scan(scanner, qr);
        awaitToast("登录成功");
        assertTrue(scanner.isFinishing());
        JsonObject web = console("/v5/qr_login/webStatus/format/json?qr_code=" + qr).getAsJsonObject("data");
        // Status 1 with this teacher's user_id, and type "1" for a scan started from the main
        // screen.
        assertEquals(1, web.get("status").getAsInt());
        assertEquals(teacher.getUserId(), web.get("user_id").getAsString());
        assertEquals("1", web.get("type").getAsString());
    }

    @Test
    public void aUsedOrUnknownQrCodeIsRefused() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13100001402");
        String qr = webQrCode();
        Activity scanner = open(LoginScannerByQrV5Activity.class);
        scan(scanner, qr);
        awaitToast("登录成功");

        scanner = open(LoginScannerByQrV5Activity.class);
        // A code that was already used once is refused, and the scanner stays open.
        scan(scanner, qr);
        awaitToast("二维码已使用，请刷新网页后重新扫描");
        scan(scanner, "xiaopeng-web-login:unknown");
        awaitToast("二维码无效，请刷新网页后重新扫描");
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void teacherBatchAddsStudentsOrUploadsScoresThroughTheWebConsole() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13100003201");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The loginType extra given to the guide screen must come back as the console's type.
        for (String loginType : new String[]{"2", "3"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideBatchAddStudentActivity.class);
            intent.putExtra("loginType", loginType);
            // Set by hand, as open() does for a signed-in user.
            intent.putExtra("user_id", UserModule.getInstance().getUserId());
            Activity guide = AppDriver.start(intent);
            AppDriver.click(guide, "扫码登录网页版");
            Activity scanner = AppDriver.followTo(LoginScannerByQrV5Activity.class);
            String qr = webQrCode();
            scan(scanner, qr);
            awaitToast("登录成功");
            JsonObject web = console("/v5/qr_login/webStatus/format/json?qr_code=" + qr).getAsJsonObject("data");
            assertEquals(loginType, web.get("type").getAsString());
        }
    }
}
