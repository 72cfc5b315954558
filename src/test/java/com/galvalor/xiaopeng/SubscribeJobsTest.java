package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.parent.ParentMainActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentOrderCompleteActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentPaySelectActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentSubscribeDetailsActivity;
import com.galvalor.xiaopeng.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A parent's report subscriptions (J22, J23): paying for a child's report, the free trial, the offers and renewals.
 * The payment stand-ins answer unpaid unless a test sets them to pay; only the backend, on the payment notice, grants.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    @Before
    public void parentBuild() {
        // These journeys belong to the parent. Where UserModule reports a teacher, every test here
        // is skipped rather than failed.
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        // The backend and the app's host settings must be up before any screen or action creator
        // runs.
        TestBackend.server();
    }

    @After
    public void tearDown() {
        // Every test starts unpaid. Payment answers go back to unpaid and WeChat to its
        // not-installed state, so a test that set them to pay cannot carry that into the next.
        PayTask.setPaysForTest(false);
        WXAPIFactory.setWeChatForTest(false, false);
        AppDriver.destroyAll();
    }

    // J22: 报告 (the children list loaded again after the child was chosen) → 点评动态 → the offers → 4个月 → 去支付 →
    // 支付宝 (set to pay) → 订单支付成功 → 查看详情: the child is purchased
    @Test
    public void parentPaysForAChildReportSubscription() {
        // The behaviour item gives the child a score, so the report has something to open.
        family("13800000001", "13800000002", "订阅一班", "张小凡", "积极发言");
        // The first start lets the app choose the child. Tearing it down and starting again loads
        // the children list with that child already chosen, which is the state the journey runs
        // from.
        AppDriver.waitForText(AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class)), "点评动态");
        AppDriver.destroyAll();
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
        AppDriver.waitForText(main, "点评动态");
        AppDriver.tap(main.getWindow().getDecorView(), "点评动态");
        PopupWindow popup = AppDriver.waitForPopup("去支付");
        List<String> offers = AppDriver.texts(popup.getContentView());
        assertTrue(offers.toString(), offers.containsAll(Arrays.asList("张小凡", "订阅一班")));
        // The 4个月 plan. Its total is asserted on the order screen below.
        AppDriver.tap(popup.getContentView(), "4个月");
        AppDriver.tap(popup.getContentView(), "去支付");
        Activity pay = AppDriver.followTo(ParentPaySelectActivity.class);

        // The screens up to here ran unpaid. Alipay must be set to pay before its row is tapped.
        PayTask.setPaysForTest(true);
        AppDriver.clickId(pay, R.id.pay_zhifubao_layout);
        Activity done = AppDriver.followTo(ParentOrderCompleteActivity.class);
        // ¥ 29.70 over 4 months is 7.425 a month, which rounds to the ¥ 7.43/月 listed in the trial
        // test's offers.
        assertTrue(AppDriver.screenText(done).toString(), AppDriver.screenText(done).contains("¥ 29.70"));
        assertTrue(AppDriver.screenText(done).contains("支付宝支付"));

        AppDriver.click(done, "查看详情");
        Activity details = AppDriver.followTo(ParentSubscribeDetailsActivity.class);
        // Computed on the test's clock in the yyyy-MM-dd form the details screen shows.
        String end = monthsFromToday(4);
        // Waits for the backend's answer. The plain asserts after it read the screen as it then
        // stands.
        AppDriver.waitForText(details, "到期时间:" + end);
        assertTrue(AppDriver.screenText(details).contains("订阅成功"));
        assertTrue(AppDriver.screenText(details).contains("订阅一班 " + end + "到期"));
        // 报告页：积分图表打开
        assertTrue(reportOpens());
    }

    // J22: left unpaid (WeChat not installed, then declined; Alipay cancelled): nothing is granted
    @Test
    public void unpaidSubscriptionGrantsNothing() {
        // No behaviour item, so this child has no score.
        family("13800000011", "13800000012", "订阅二班", "李小白", null);
        Activity pay = payScreenFor("李小白", "1个月");

        // With the defaults WeChat counts as not installed, so the tap only toasts and the pay
        // screen stays.
        AppDriver.clickId(pay, R.id.pay_wechat_layout);
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Installed but not paying. The next tap reaches WXPayEntryActivity, which reports the
        // failure.
        WXAPIFactory.setWeChatForTest(true, false);
        AppDriver.clickId(pay, R.id.pay_wechat_layout);
        AppDriver.followTo(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Alipay is still unpaid from tearDown's reset. Its failure toast arrives later, hence the
        // wait.
        AppDriver.clickId(pay, R.id.pay_zhifubao_layout);
        AppDriver.waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        // 2 is the 未订阅 list, where the unpaid child still appears.
        Activity details = startDetails(2);
        AppDriver.waitForText(details, "李小白");
        AppDriver.click(details, "已订阅");
        // A fixed wait is used because the assert is about an absence, so there is no text to wait
        // for.
        AppDriver.waitFor(300);
        assertFalse(AppDriver.screenText(details).toString(), AppDriver.screenText(details).contains("续订"));
        assertFalse(reportOpens());
    }

    // J23: renewing from 已订阅 → 续订 leads to J22 again; the new term runs on from the current end
    @Test
    public void renewalRunsOnFromTheCurrentEnd() {
        family("13800000021", "13800000022", "订阅三班", "王小二", null);
        // Left on for both payments in this test, the first term and the renewal.
        PayTask.setPaysForTest(true);
        AppDriver.clickId(payScreenFor("王小二", "1个月"), R.id.pay_zhifubao_layout);
        AppDriver.followTo(ParentOrderCompleteActivity.class);

        Activity details = startDetails(1);
        // The first term ends one month from today.
        AppDriver.waitForText(details, "到期时间:" + monthsFromToday(1));
        AppDriver.click(details, "续订");
        PopupWindow popup = AppDriver.waitForPopup("去支付");
        // A renewal offers no free trial.
        assertFalse(AppDriver.texts(popup.getContentView()).contains("免费体验"));
        AppDriver.tap(popup.getContentView(), "1个月");
        AppDriver.tap(popup.getContentView(), "去支付");
        AppDriver.clickId(AppDriver.followTo(ParentPaySelectActivity.class), R.id.pay_zhifubao_layout);
        Activity done = AppDriver.followTo(ParentOrderCompleteActivity.class);
        AppDriver.click(done, "查看详情");
        // A second month from the first term's end gives today plus 2 months. A term counted from
        // today would show plus 1.
        AppDriver.waitForText(AppDriver.followTo(ParentSubscribeDetailsActivity.class), "到期时间:" + monthsFromToday(2));
    }

    // J23: the report's 点评动态 → the offers with 免费体验 → 去体验 → 我知道了: the report opens for the trial's 7 days;
    // a trial is given once per child, and the offers then lead to J22 without it
    @Test
    public void freeTrialOpensTheReportOncePerChild() {
        // Scored, so the report has data once the trial opens it.
        family("13800000031", "13800000032", "订阅四班", "赵小四", "积极发言");
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
        AppDriver.waitForText(main, "点评动态");
        AppDriver.tap(main.getWindow().getDecorView(), "点评动态");
        PopupWindow popup = AppDriver.waitForPopup("去支付");
        List<String> offers = AppDriver.texts(popup.getContentView());
        assertTrue(offers.toString(), offers.containsAll(Arrays.asList("赵小四", "订阅四班", "免费体验", "¥ 7.43/月", "4个月")));
        AppDriver.tap(popup.getContentView(), "免费体验");
        AppDriver.tap(popup.getContentView(), "去体验");
        // 去体验 brings up a dialog. Its positive button takes the trial.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main screen now shows the trial's 7-day notice in place of the offers.
        AppDriver.waitForText(main, "体验7天后到期，点击直接订阅");

        // A second trial asked for directly through the action creator is refused with this
        // message. This checks the once-per-child rule at the backend, not only in the UI.
        assertEquals("每个孩子只能领取一次体验卡", trial().getMsg());
        // The trial notice is itself a way back to the offers, now without the trial.
        AppDriver.tap(main.findViewById(R.id.child_subscribe_ll), "体验7天后到期，点击直接订阅");
        popup = AppDriver.waitForPopup("去支付");
        assertFalse(AppDriver.texts(popup.getContentView()).contains("免费体验"));
        AppDriver.tap(popup.getContentView(), "去支付");
        AppDriver.followTo(ParentPaySelectActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A teacher's class with one student (scored with that behaviour item unless null), and a parent who bound the
     * student as a child; the parent stays signed in.
     */
    private static void family(String teacherPhone, String parentPhone, String className, String student, String behavior) {
        // The teacher signs in first to own the class and the student.
        Accounts.signIn(teacherPhone);
        ClassAndSchool.ClassInfoBean clazz = Classes.createClass(className);
        String studentId = Classes.addStudents(clazz.getClass_id(), student).get(0);
        if (behavior != null) {
            Classes.score(clazz, behavior, studentId);
        }
        // Registered before the bind is sent, so its event is recorded whenever it arrives.
        TestBackend.Events events = TestBackend.events();
        try {
            // The teacher's session is cleared before the parent signs in. The parent then stays
            // signed in for the rest of the test.
            UserModule.getInstance().clearUserModule();
            String parentId = Accounts.signIn(parentPhone).getUserId();
            new ChildActionCreator(Dispatcher.getInstance()).bindTheChild("ChildAddHandler_bind_the_child", parentId, studentId);
            BaseStore.HttpResultEvent bound = events.await("ChildAddHandler_bind_the_child");
            // The backend's message is the failure text.
            assertTrue(bound.getMsg(), bound.isState());
        } finally {
            // Unregistered even when the bind fails, so this recorder does not collect events in
            // later steps.
            events.stop();
        }
    }

    /** The main screen's report of the child, once the backend's answer is on screen: whether its score chart shows. */
    private static boolean reportOpens() {
        TestBackend.Events events = TestBackend.events();
        try {
            Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ParentMainActivity.class));
            // The report's visibility is only set once the backend answers. Idling afterwards lets
            // the view update before it is read.
            assertTrue(events.await("BehaveReportHandler_get_child_report").isState());
            AppDriver.idle();
            return main.findViewById(R.id.child_report_ll).getVisibility() == View.VISIBLE;
        } finally {
            events.stop();
        }
    }

    /** 领取体验卡, as ReportV5Fragment's dialog asks BehaveReportHandler.addChildReportSupStatus */
    private static BaseStore.HttpResultEvent trial() {
        TestBackend.Events events = TestBackend.events();
        try {
            // Asks for the trial for whoever is signed in, which is the parent after family().
            new AttendanceActionCreator(Dispatcher.getInstance()).addChildReportSupStatus(
                    "BehaveReportHandler_child_report_sup_status", UserModule.getInstance().getUserId());
            return events.await("BehaveReportHandler_child_report_sup_status");
        } finally {
            events.stop();
        }
    }

    /** 我的 → 已订阅 (1) or 未订阅 (2), as ParentPersonalFragment starts it */
    private static Activity startDetails(int selectType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentSubscribeDetailsActivity.class);
        // selectType picks the tab: 1 for 已订阅, 2 for 未订阅.
        return AppDriver.start(intent.putExtra("selectType", selectType));
    }

    /** 未订阅 → the child's 去订阅 → a plan → 去支付 */
    private static Activity payScreenFor(String child, String plan) {
        Activity details = startDetails(2);
        AppDriver.waitForText(details, child);
        AppDriver.click(details, "去订阅");
        PopupWindow popup = AppDriver.waitForPopup("去支付");
        AppDriver.tap(popup.getContentView(), plan);
        AppDriver.tap(popup.getContentView(), "去支付");
        return AppDriver.followTo(ParentPaySelectActivity.class);
    }

    private static String monthsFromToday(int months) {
        // Calendar.add keeps the day of the month where it can and clamps at month end. For
        // example, the 31st plus one month in a 30-day month gives the 30th.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime());
    }
}
