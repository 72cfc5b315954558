package com.galvalor.xiaopeng.ui.logic.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.galvalor.xiaopeng.Accounts;
import com.galvalor.xiaopeng.AppDriver;
import com.galvalor.xiaopeng.Classes;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.TestBackend;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.RegisterActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.fragment.teacher.InviteTeacherListV5Fragment;

import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Sharing and invitations: the invite screen (J62), the share board and its coins (J57), a class's invite board
 * (J63) and the push registration of the main screens (J69).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private static final String SHARE = "ShareHandler_share_success";
    private static final String PUSH = "SystemHandler_add_jpush_device_id";

    private TestBackend.Events mEvents;

    @Before
    public void setUp() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
        mEvents = TestBackend.events();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        mEvents.stop();
        UserModule.getInstance().clearUserModule();
    }

    /** The invite screen, as the personal page (PersonalHandler) and ChildMainHandler start it. */
    private static InviteTeacherV5Activity inviteScreen() {
        return (InviteTeacherV5Activity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), InviteTeacherV5Activity.class));
    }

    /** The screen's page of invitees: the record (all) or the sleeping ones. */
    private static View page(InviteTeacherV5Activity screen, boolean record) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InviteTeacherListV5Fragment && fragment.getArguments().getBoolean("isRecord") == record) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no invite page");
    }

    /** Opens the share board with the invite button and picks the platform. */
    private void shareFrom(InviteTeacherV5Activity screen, String code, String platform) {
        AppDriver.click(screen, "邀请码为：" + code + " (点击邀请)");
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(board).getItems());
        assertEquals(Arrays.asList("微信", "微信朋友圈", "QQ", "QQ空间", "短信"), items);
        shadowOf(board).clickOnItem(items.indexOf(platform));
        AppDriver.idle();
    }

    @Test
    public void inviteScreenListsWhoRegisteredWithTheCodeAndWakesTheSleepingOnes() {
        String code = Accounts.signIn("13500000001").getIntroducer();
        // 在注册页填了邀请码，注册后再没登录：沉睡
        UserModule.getInstance().clearUserModule();
        AppDriver.click(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), LoginV5Activity.class)), "注册账号");
        Accounts.registerOn(AppDriver.followTo(RegisterActivity.class), "13500000002", code);
        AppDriver.followTo(mainScreen());
        AppDriver.destroyAll();
        Accounts.signIn("13500000003", code);
        Accounts.signIn("13500000003");            // 又登录了：活跃
        Accounts.signIn("13500000004");            // 没填邀请码
        Accounts.signIn("13500000001");

        // 主界面的抽屉 → 邀请老师（家长：邀请）
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), mainScreen()));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        AppDriver.clickUp(drawer.getChildAt(1), UserModule.getInstance().isTeacher() ? "邀请老师" : "邀请");
        InviteTeacherV5Activity screen = AppDriver.followTo(InviteTeacherV5Activity.class);
        assertTrue(AppDriver.screenText(screen).contains("邀请码为：" + code + " (点击邀请)"));
        List<String> record = AppDriver.waitForText(page(screen, true), "13500000003");
        assertTrue(record.toString(), record.contains("13500000002"));
        assertFalse(record.toString(), record.contains("13500000004"));
        AppDriver.click(screen, "唤醒老师");
        List<String> sleeping = AppDriver.waitForText(page(screen, false), "13500000002");
        assertFalse(sleeping.toString(), sleeping.contains("13500000003"));

        page(screen, false).findViewById(R.id.invite_awaken_btn).performClick();
        for (int i = 0; i < 300 && !"邀请成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteScreenAsksTheServerForTheCodeWhenNoneIsKept() {
        UserLogin user = Accounts.signIn("13500000005");
        UserModule.getInstance().saveLocalUserData("inviteCode", "");
        InviteTeacherV5Activity screen = inviteScreen();
        for (int i = 0; i < 300 && !AppDriver.screenText(screen).contains("邀请码为：" + user.getIntroducer() + " (点击邀请)"); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(AppDriver.screenText(screen).contains("邀请码为：" + user.getIntroducer() + " (点击邀请)"));
        assertEquals(user.getIntroducer(), UserModule.getInstance().getInviteCode());
    }

    @Test
    public void eachShareEarnsItsCoinsOnceUpToTheDailyLimit() {
        String code = Accounts.signIn("13500000011").getIntroducer();
        InviteTeacherV5Activity screen = inviteScreen();
        // data.json shareGold: 每次 5 校币，每天 3 次
        int[] coins = {5, 10, 15, 15};
        for (int expected : coins) {
            shareFrom(screen, code, "微信");
            assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(mEvents.await(SHARE).isState());
            assertEquals(expected, TestBackend.server().coins("13500000011"));
        }
    }

    @Test
    public void classInviteBoardReportsTheShareAsClassroomHandlerOpensIt() {
        Assume.assumeTrue(UserModule.getInstance().isTeacher());
        Accounts.signIn("13510000021");
        String code = Classes.createClass("一年级1班").getParent_prdfix();
        Classes.classroomMenu(Classes.mainScreen(), "邀请家长");

        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(board).getItems());
        assertEquals(Arrays.asList("微信", "微信朋友圈", "QQ", "QQ空间", "短信", "小程序"), items);
        int coins = TestBackend.server().coins("13510000021");      // 建班已得的校币
        shadowOf(board).clickOnItem(items.indexOf("QQ"));
        assertEquals("孩子班级ID：" + code, ShareAction.lastSent().getTitle());
        assertTrue(mEvents.await(SHARE).isState());
        assertEquals(coins + 5, TestBackend.server().coins("13510000021"));
    }

    private static Class<? extends Activity> mainScreen() {
        return UserModule.getInstance().isTeacher() ? ClassMainActivity.class : ParentMainActivity.class;
    }

    @Test
    public void mainScreenUploadsThePushIdOfTheDevice() {
        Accounts.signIn("13500000031");
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), mainScreen()));
        BaseStore.HttpResultEvent push = mEvents.await(PUSH);
        assertTrue(push.getMsg(), push.isState());
    }

    @Test
    public void onHuaweiTheTokenArrivesThroughTheReceiverAndIsUploaded() {
        ShadowBuild.setManufacturer("HUAWEI");
        Accounts.signIn("13500000032");
        AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), mainScreen()));
        BaseStore.HttpResultEvent push = mEvents.await(PUSH);
        assertTrue(push.getMsg(), push.isState());
    }
}
