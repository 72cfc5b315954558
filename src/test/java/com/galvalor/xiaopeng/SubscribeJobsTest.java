package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A parent's report subscriptions (J22, J23): paying for a child's report, the free trial, the offers and renewals.
 * The payment stand-ins answer unpaid unless a test sets them to pay; only the backend, on the payment notice, grants.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest {

    @Before
    public void parentBuild() {
        Assume.assumeFalse(UserModule.getInstance().isTeacher());
        TestBackend.server();
    }

    @After
    public void tearDown() {
        PayTask.setPaysForTest(false);
        WXAPIFactory.setWeChatForTest(false, false);
        AppDriver.destroyAll();
    }

    // J22: 我的 → 未订阅 → 去订阅 → 4个月 → 去支付 → 支付宝 (set to pay) → 订单支付成功 → 查看详情: the child is purchased
    @Test
    public void parentPaysForAChildReportSubscription() {
        family("13800000001", "13800000002", "订阅一班", "张小凡");
        Activity pay = payScreenFor("张小凡", "4个月");

        PayTask.setPaysForTest(true);
        clickId(pay, R.id.pay_zhifubao_layout);
        Activity done = AppDriver.followTo(ParentOrderCompleteActivity.class);
        assertTrue(AppDriver.screenText(done).toString(), AppDriver.screenText(done).contains("¥ 29.70"));
        assertTrue(AppDriver.screenText(done).contains("支付宝支付"));

        AppDriver.click(done, "查看详情");
        Activity details = AppDriver.followTo(ParentSubscribeDetailsActivity.class);
        String end = monthsFromToday(4);
        waitForText(details, "到期时间:" + end);
        assertTrue(AppDriver.screenText(details).contains("订阅成功"));
        assertTrue(AppDriver.screenText(details).contains("订阅一班 " + end + "到期"));
    }

    // J22: left unpaid (WeChat not installed, then declined; Alipay cancelled): nothing is granted
    @Test
    public void unpaidSubscriptionGrantsNothing() {
        family("13800000011", "13800000012", "订阅二班", "李小白");
        Activity pay = payScreenFor("李小白", "1个月");

        clickId(pay, R.id.pay_wechat_layout);
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setWeChatForTest(true, false);
        clickId(pay, R.id.pay_wechat_layout);
        AppDriver.followTo(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        clickId(pay, R.id.pay_zhifubao_layout);
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        Activity details = startDetails(2);
        waitForText(details, "李小白");
        AppDriver.click(details, "已订阅");
        AppDriver.waitFor(300);
        assertFalse(AppDriver.screenText(details).toString(), AppDriver.screenText(details).contains("续订"));
    }

    // ---------------------------------------------------------------- helpers

    /** A teacher's class with one student, and a parent who bound the student as a child; the parent stays signed in. */
    private static void family(String teacherPhone, String parentPhone, String className, String student) {
        Accounts.signIn(teacherPhone);
        String classId = Classes.createClass(className).getClass_id();
        String studentId = Classes.addStudents(classId, student).get(0);
        UserModule.getInstance().clearUserModule();
        String parentId = Accounts.signIn(parentPhone).getUserId();
        TestBackend.Events events = TestBackend.events();
        try {
            new ChildActionCreator(Dispatcher.getInstance()).bindTheChild("ChildAddHandler_bind_the_child", parentId, studentId);
            BaseStore.HttpResultEvent bound = events.await("ChildAddHandler_bind_the_child");
            assertTrue(bound.getMsg(), bound.isState());
        } finally {
            events.stop();
        }
    }

    /** 我的 → 已订阅 (1) or 未订阅 (2), as ParentPersonalFragment starts it */
    private static Activity startDetails(int selectType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentSubscribeDetailsActivity.class);
        return AppDriver.start(intent.putExtra("selectType", selectType));
    }

    /** 未订阅 → the child's 去订阅 → a plan → 去支付 */
    private static Activity payScreenFor(String child, String plan) {
        Activity details = startDetails(2);
        waitForText(details, child);
        AppDriver.click(details, "去订阅");
        PopupWindow popup = waitForPopup();
        clickIn(popup.getContentView(), plan);
        clickIn(popup.getContentView(), "去支付");
        return AppDriver.followTo(ParentPaySelectActivity.class);
    }

    private static String monthsFromToday(int months) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end.getTime());
    }

    private static void clickId(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        AppDriver.idle();
    }

    private static void clickIn(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PopupWindow waitForPopup() {
        for (int i = 0; i < 500; i++) {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup != null && popup.isShowing()) {
                return popup;
            }
            AppDriver.waitFor(20);
        }
        throw new AssertionError("no popup");
    }

    private static void waitForText(Activity activity, String text) {
        for (int i = 0; i < 750 && !AppDriver.screenText(activity).contains(text); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(AppDriver.screenText(activity).toString(), AppDriver.screenText(activity).contains(text));
    }

    private static void waitForToast(String text) {
        for (int i = 0; i < 750 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.waitFor(20);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
