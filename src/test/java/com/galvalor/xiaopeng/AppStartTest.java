package com.galvalor.xiaopeng;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.HomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start, for the build's role: launcher → intro → HomeActivity → the build's main screen as a guest;
 * then the login screen, registering and logging in by phone with the backend stand-in, and the main screen for that user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Class<? extends Activity> mainScreen() {
        // Read at each call, so the expected screen follows the current isTeacher.
        return UserModule.getInstance().isTeacher() ? ClassMainActivity.class : ParentMainActivity.class;
    }

    /** UserModule is a static singleton: other test classes may have left a user signed in */
    @Before
    public void signOut() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    private static Activity guestMainScreen() {
        Activity welcome = AppDriver.launch();
        // Each click turns one intro page. click fails if ">" is gone before the page finishes.
        while (!welcome.isFinishing()) {
            // 第一次使用: 引导页
            AppDriver.click(welcome, ">");
        }
        // HomeActivity comes between the intro and the main screen.
        AppDriver.followTo(HomeActivity.class);
        return AppDriver.followTo(mainScreen());
    }

    @Test
    public void guestReachesTheMainScreenOfTheBuild() {
        Activity main = guestMainScreen();
        List<String> texts = AppDriver.screenText(main);
        assertTrue(texts.toString(), texts.contains("未登录"));
        assertTrue(texts.toString(), texts.contains(UserModule.getInstance().isTeacher() ? "课堂" : "报告"));
    }

    @Test
    public void registeredUserLogsInByPhoneAndGetsTheMainScreen() {
        Activity main = guestMainScreen();
        AppDriver.click(main, UserModule.getInstance().isTeacher() ? "创建班级" : "添加孩子");
        Activity login = AppDriver.followTo(LoginV5Activity.class);

        AppDriver.click(login, "注册账号");
        Accounts.registerOn(AppDriver.followTo(RegisterActivity.class), "13900000001", "");
        AppDriver.followTo(mainScreen());
        assertTrue(UserModule.getInstance().isLogin());

        // 退出后在登录页用手机号登录
        UserModule.getInstance().clearUserModule();
        // Starts the login screen directly instead of navigating to it.
        login = AppDriver.start(new android.content.Intent(main, LoginV5Activity.class));
        AppDriver.type(login, R.id.et_phone_login, "13900000001");
        AppDriver.type(login, R.id.et_pwd_login, "secret1");
        AppDriver.click(login, "登录");
        Activity userMain = AppDriver.followTo(mainScreen());
        assertTrue(UserModule.getInstance().isLogin());
        // The main screen must no longer ask the user to sign in.
        assertFalse(AppDriver.screenText(userMain).contains("请先登录"));
    }
}
