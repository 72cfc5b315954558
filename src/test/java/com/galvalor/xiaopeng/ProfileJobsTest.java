package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity;
import com.galvalor.xiaopeng.ui.activity.common.IncomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;


/**
 * Profile jobs of both builds, from the personal page ("我的" / "家长" tab of the main screen): settings (J08, J09),
 * check-in and the page (J11), launch pop-ups (J12), update check and about us (J13), task centre (J15), ledger (J16).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Screens and the signed-in user of earlier tests stay (static Dispatcher and UserModule): start clean */
    @Before
    public void closeEarlierScreens() {
        // Earlier tests' screens are closed before the user is cleared, so none of them is still
        // open for the next sign-in.
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    /** 裁剪后的头像: 1x1 的 PNG */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Picks which build's main screen and tab labels the helpers drive.
     */
    private static boolean teacher() {
        return UserModule.getInstance().isTeacher();
    }

    /** Signs in, starts the build's main screen and opens its personal tab. */
    private static Activity personalPage(String phone) {
        Accounts.signIn(phone);
        return personalPage();
    }

    /**
     * Reuses the user already signed in. Reopening the page this way is how tests read values the
     * page changed on its first visit.
     */
    private static Activity personalPage() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                teacher() ? ClassMainActivity.class : ParentMainActivity.class));
        // Launch pop-ups are closed before the tab is tapped, so the tap reaches the bottom bar.
        AppDriver.closePopups();
        AppDriver.clickUp(main, teacher() ? "我的" : "家长");
        // Gives the personal page time to load the user's data before tests read its views.
        AppDriver.waitFor(800);
        return main;
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match in that
     * order, or null if nothing in the tree has that type.
     */
    private static <T extends View> T findType(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findType(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> text(Activity activity, long wait) {
        AppDriver.waitFor(wait);
        return AppDriver.screenText(activity);
    }

    /**
     * Each text must equal a whole entry of the screen text. A substring of an entry does not
     * count. The 600 ms wait lets reloaded data reach the views first.
     */
    private static void assertShows(Activity activity, String... texts) {
        List<String> screen = text(activity, 600);
        for (String t : texts) {
            assertTrue(t + " not in " + screen, screen.contains(t));
        }
    }

    private static Activity settings(String phone) {
        Activity page = personalPage(phone);
        AppDriver.clickAround(page.findViewById(R.id.iv_personal_photo));
        return AppDriver.followTo(SettingActivity.class);
    }

    @Test
    public void j08_editNameGenderAndBirthdayInSettings() {
        Activity settings = settings("13110000801");
        settings.findViewById(R.id.activity_setting_username_ll).performClick();
        MaterialDialog name = (MaterialDialog) ShadowDialog.getLatestDialog();
        name.getInputEditText().setText("王小明");
        name.getActionButton(DialogAction.POSITIVE).performClick();
        AppDriver.waitFor(300);

        settings.findViewById(R.id.activity_setting_gender_ll).performClick();
        View gender = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Gives the gender dialog's views a size, 1080 wide and at most 1920 tall, before clickUp
        // looks for 女.
        gender.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        gender.layout(0, 0, gender.getMeasuredWidth(), gender.getMeasuredHeight());
        AppDriver.clickUp(gender, "女");
        AppDriver.waitFor(300);

        settings.findViewById(R.id.activity_setting_birthday_ll).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May. The settings page shows this date
        // unpadded as 1990-5-20.
        date.getDatePicker().updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(300);

        // 重新打开设置页: 资料由 getPersonal 读回
        Activity again = AppDriver.start(new Intent(settings, SettingActivity.class));
        assertShows(again, "王小明", "女", "1990-5-20");
    }

    @Test
    public void j09_newAvatarIsPickedCroppedUploadedAndSaved() throws Exception {
        // Both storage permissions are granted first, so the picker can list the photo written to
        // public Pictures below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file only has to exist for the picker's grid. Its bytes are not an image and are
            // never uploaded; the cropped PNG is.
            out.write("头像照片".getBytes("UTF-8"));
        }
        Activity settings = settings("13110000901");
        settings.findViewById(R.id.activity_setting_photo_img).performClick();
        // The picker is started by hand from the intent the settings page sent. Its result is then
        // handed back through receiveResult, as onActivityResult would get it.
        Intent pick = shadowOf(settings).getNextStartedActivity();
        Activity picker = AppDriver.start(pick);
        GridView grid = findType(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1);      // 0 是拍照
        AppDriver.idle();
        AppDriver.clickUp(picker, "完成(1/1)");
        shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // 裁剪页 (uCrop) 交回裁剪后的图片
        Intent crop = shadowOf(settings).getNextStartedActivity();
        // The crop screen never runs. The test writes the PNG to the output URI that uCrop was
        // given, as if the crop had finished.
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(PNG);
        }
        try {
            shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (NullPointerException e) {
            // Robolectric 的 ImageDecoder 不解码 file: URI (设置页随后显示裁剪结果)；上传在此之前已开始
        }
        // Lets the upload to the backend finish before the user detail is read back.
        AppDriver.waitFor(2000);

        // 我的页面读回头像地址: 上传到七牛的文件
        TestBackend.Events events = TestBackend.events();
        new UserActionCreator(Dispatcher.getInstance()).getUserDetailV5("PersonalHandler_get_user_detail",
                UserModule.getInstance().getUserId());
        String avatar = ((com.galvalor.xiaopeng.models.bean.UserBind) events.await("PersonalHandler_get_user_detail").getObject()).getAvatar();
        events.stop();
        try (java.io.InputStream in = new java.net.URL(TestBackend.server().getBaseUrl() + "/" + avatar).openStream()) {
            // The buffer is one byte longer than the PNG. A stored file longer than the PNG would
            // make read return more than PNG.length bytes and fail the check.
            byte[] uploaded = new byte[PNG.length + 1];
            int n = in.read(uploaded);
            assertEquals(PNG.length, n);
        }
    }

    @Test
    public void j11_checkInOnMyPageRaisesTheCoins() {
        Activity page = personalPage("13110001101");
        // Opening the personal page checks in by itself, so the button already reads 已签到.
        assertEquals("已签到", ((TextView) page.findViewById(R.id.act_personal_check_in_tv)).getText().toString());
        // 回到我的页面: 校币 = 绑定手机号 10 + 签到 5
        Activity again = personalPage();
        assertEquals("15", ((TextView) again.findViewById(R.id.act_personal_gold_tv)).getText().toString());
    }

    @Test
    public void checkInIsOnceADay() {
        Accounts.signIn("13110001102");
        TestBackend.Events events = TestBackend.events();
        UserActionCreator creator = new UserActionCreator(Dispatcher.getInstance());
        creator.checkIn("PersonalHandler_get_user_check_in", UserModule.getInstance().getUserId());
        assertTrue(events.await("PersonalHandler_get_user_check_in").isState());
        // A second check-in on the same day must fail with code 1 and that message.
        creator.checkIn("PersonalHandler_get_user_check_in", UserModule.getInstance().getUserId());
        BaseStore.HttpResultEvent again = events.await("PersonalHandler_get_user_check_in");
        events.stop();
        assertFalse(again.isState());
        assertEquals(1, again.getCode());
        assertEquals("今天已经签到过了", again.getMsg());
    }

    /**
     * Returns null unless a pop-up is showing after 1500 ms. The latest pop-up can be one from an
     * earlier launch that is already closed.
     */
    private static PopupWindow launchPopup() {
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                teacher() ? ClassMainActivity.class : ParentMainActivity.class));
        AppDriver.waitFor(1500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    @Test
    public void j12_campaignOpensItsPageOnceAndRedPacketIsTakenOnce() {
        Accounts.signIn("13110001201");
        PopupWindow campaign = launchPopup();
        // Tapping the campaign marks it as answered, which decides what later launches show.
        campaign.getContentView().findViewById(R.id.ad_layout).performClick();
        AppDriver.followTo(WebActivity.class);
        AppDriver.waitFor(500);
        if (!teacher()) {
            assertTrue(launchPopup() == null);      // 已回应的活动不再弹出
            return;
        }
        // 老师: 下次启动弹出红包，领取后记入零钱
        PopupWindow red = launchPopup();
        View view = red.getContentView();
        assertEquals("新人红包", ((TextView) view.findViewById(R.id.tv_red_packet_title_two)).getText().toString());
        view.findViewById(R.id.tv_red_packe_ok).performClick();
        AppDriver.waitFor(800);
        // A taken red packet must not pop up again on the next launch.
        assertTrue(launchPopup() == null);
        Activity page = personalPage();
        // The red packet's 1.88 is credited to the money field, not to the coins.
        assertEquals("1.88", ((TextView) page.findViewById(R.id.act_personal_money_tv)).getText().toString());
    }

    @Test
    public void j13_aboutUsChecksForUpdatesAndOpensTheWebSite() {
        // The about page needs READ_PHONE_STATE for its update check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppDriver.clickUp(personalPage("13110001301"), "关于我们");
        Activity about = AppDriver.followTo(AboutUsActivity.class);
        assertShows(about, "5.1.0 (检查更新)");
        about.findViewById(R.id.activity_personal_version_tv).performClick();
        AppDriver.waitFor(800);
        // The installed version matches the newest one the server reports, so only a toast
        // appears.
        assertEquals("已经是最新版本，无须更新!", ShadowToast.getTextOfLatestToast());

        // 旧版本的应用: 服务器说有新版本
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "5.0.3";
        about.findViewById(R.id.activity_personal_version_tv).performClick();
        AppDriver.waitFor(800);
        ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("请更新最新版本", update.getTitle().toString());
        assertEquals("修复了一些问题", update.getMessage().toString());

        about.findViewById(R.id.activity_about_us_web_ll).performClick();
        AppDriver.followTo(WebActivity.class);
    }

    @Test
    public void j15_taskCentreShowsWhatTheUserHasDone() {
        Assume.assumeTrue(teacher());       // 家长的"赚币手册"是购买校币
        // personalPage checks in, so 每日签到 shows as done. The phone bound at sign-in gives 10
        // coins, and the check-in 5 more, for a total of 15.
        AppDriver.clickUp(personalPage("13110001501"), "赚币手册");
        Activity tasks = AppDriver.followTo(TaskListActivity.class);
        List<String> screen = text(tasks, 1000);
        assertTrue(screen.toString(), screen.contains("15"));
        // A task's status is the second text after its name in the screen text.
        assertEquals(screen.toString(), "已完成", screen.get(screen.indexOf("每日签到") + 2));
        AppDriver.clickUp(tasks, "基础赚币");
        screen = text(tasks, 600);
        assertEquals(screen.toString(), "已完成", screen.get(screen.indexOf("绑定手机号") + 2));
        assertEquals(screen.toString(), "未完成", screen.get(screen.indexOf("上传头像") + 2));
    }

    @Test
    public void j16_ledgerListsEachChangeNewestFirst() {
        AppDriver.clickUp(personalPage("13110001601"), "我的账户");
        Activity income = AppDriver.followTo(IncomeActivity.class);
        List<String> screen = text(income, 1000);
        int checkIn = screen.indexOf("每日签到");
        // In each ledger entry, the balance is one text after the title and the change is three
        // after it.
        assertEquals(screen.toString(), "+5", screen.get(checkIn + 3));
        assertEquals(screen.toString(), "余额 15", screen.get(checkIn + 1));
        assertEquals(screen.toString(), "+10", screen.get(screen.indexOf("绑定手机号") + 3));
        // Newest first: the check-in came after binding the phone, so it is listed above it.
        assertTrue(screen.toString(), checkIn < screen.indexOf("绑定手机号"));
    }
}
