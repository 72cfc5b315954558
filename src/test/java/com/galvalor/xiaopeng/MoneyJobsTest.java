package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.galvalor.xiaopeng.actions.actionCreator.GoodsActionCreator;
import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.AddressBean;
import com.galvalor.xiaopeng.models.bean.CoinNumBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.activity.common.AddressEditActivity;
import com.galvalor.xiaopeng.ui.activity.common.AddressManageActivity;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.activity.common.GoodsDetailsActivity;
import com.galvalor.xiaopeng.ui.activity.common.GoodsExchangeActivity;
import com.galvalor.xiaopeng.ui.activity.common.GoodsListActivity;
import com.galvalor.xiaopeng.ui.activity.common.OrderRecordActivity;
import com.galvalor.xiaopeng.ui.activity.common.SchoolCoinPaySelectActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassMainActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipPaySelectActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipWebActivity;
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

import java.util.List;

/**
 * Coins, VIP, the coin shop and delivery addresses (J17-J21), with the payment stand-ins: unpaid unless the test
 * sets one to pay, and then granted only by the backend on the payment notice.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /** Screens and the signed-in user of earlier tests stay (static Dispatcher and UserModule): start clean */
    @Before
    public void closeEarlierScreens() {
        AppDriver.destroyAll();
        UserModule.getInstance().clearUserModule();
    }

    @After
    public void tearDown() {
        // Both payment switches go back to "not paying" after every test, so a failed test cannot
        // leave the next one paying.
        PayTask.setPaysForTest(false);
        WXAPIFactory.setWeChatForTest(false, false);
    }

    private static boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    // J17: an unpaid purchase leaves the coins as they were (WeChat not installed, Alipay cancelled)
    @Test
    public void coinPurchaseLeftUnpaidGrantsNothing() {
        // signIn also records mStartCoins, which the assertions below compare against.
        String userId = signIn("13600000001");
        Activity pay = paySelectForCoins("60荣誉币");

        // The WeChat switch is off here, so the app reports that the client is not installed.
        AppDriver.clickId(pay, R.id.pay_wechat_layout);
        assertEquals("您未安装微信客户端", ShadowToast.getTextOfLatestToast());
        AppDriver.clickId(pay, R.id.pay_zhifubao_layout);
        AppDriver.waitForToast("支付失败");
        // A failed payment leaves the pay screen open for another try.
        assertFalse(pay.isFinishing());
        // A delta of 0 makes this an exact match, since the coin counts are whole numbers.
        assertEquals(mStartCoins, coins(userId), 0);
    }

    // J17: WeChat set to pay by the test: the notice reaches the backend, which raises the coins
    @Test
    public void coinPurchasePaidByWeChatRaisesCoins() {
        String userId = signIn("13600000002");
        BuySchoolCoinActivity buy = startBuyCoins();
        clickText(buy, "320荣誉币");
        Activity pay = AppDriver.followTo(SchoolCoinPaySelectActivity.class);

        // Set only now, so nothing before this step pays.
        WXAPIFactory.setWeChatForTest(true, true);
        AppDriver.clickId(pay, R.id.pay_wechat_layout);
        Activity answer = AppDriver.followTo(WXPayEntryActivity.class);
        // Paying closes the answer screen, the pay choice and the price list together.
        assertTrue(answer.isFinishing());
        assertTrue(pay.isFinishing());
        assertTrue(buy.isFinishing());
        assertEquals(mStartCoins + 320, coins(userId), 0);
    }

    // J18: 我的 → 开通会员 → 立即开通会员 → 去支付 → 支付宝 (set to pay): the personal page shows the VIP
    @Test
    public void teacherBuysVipAndThePersonalPageShowsIt() {
        Assume.assumeTrue(isTeacher());
        Accounts.signIn("13600000003");
        Activity main = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), ClassMainActivity.class));
        // Before paying, the personal page shows the ordinary user.
        assertTrue(AppDriver.screenText(main).contains("普通用户"));

        AppDriver.click(main, "开通会员");
        Activity web = AppDriver.followTo(TeacherVipWebActivity.class);
        AppDriver.click(web, "立即开通会员");
        PopupWindow popup = AppDriver.waitForPopup("季度会员");
        AppDriver.tap(popup.getContentView(), "季度会员");
        AppDriver.tap(popup.getContentView(), "去支付");
        Activity pay = AppDriver.followTo(TeacherVipPaySelectActivity.class);

        PayTask.setPaysForTest(true);
        AppDriver.clickId(pay, R.id.pay_zhifubao_layout);
        // The main screen stays open all along and refreshes to show the new membership.
        AppDriver.waitForText(main, "季度会员");
        assertTrue(web.isFinishing());
        List<String> texts = AppDriver.screenText(main);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("到期时间：\\d{4}-\\d{2}-\\d{2}")));
    }

    // J19: 兑换 a good with coins bought before, to the default address; the coins go down by its price
    @Test
    public void teacherExchangesCoinsForGoods() {
        Assume.assumeTrue(isTeacher());
        String userId = signIn("13600000004");
        buyCoinsByAlipay("320荣誉币");
        addAddress(userId, "王老师", "13600000004", "北京市海淀区中关村大街1号");

        Activity list = startShop();
        AppDriver.waitForText(list, "当前荣誉币：" + (mStartCoins + 320));
        clickText(list, "校朋笔记本");
        Activity details = AppDriver.followTo(GoodsDetailsActivity.class);
        clickFirstImage(details);
        Activity images = AppDriver.followTo(ImagePagerActivity.class);
        // The image pager opens on the first of the two images.
        assertTrue(AppDriver.screenText(images).contains("1/2"));

        AppDriver.click(details, "立即兑换");
        Activity exchange = AppDriver.followTo(GoodsExchangeActivity.class);
        AppDriver.waitForText(exchange, "收货地址：北京市海淀区中关村大街1号");
        AppDriver.click(exchange, "立即兑换");
        AppDriver.followTo(OrderRecordActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        AppDriver.waitForText(list, "当前荣誉币：" + (mStartCoins + 270));
    }

    // J20: the shop's order record lists the exchanges, newest first
    @Test
    public void teacherSeesHisExchangeOrders() {
        Assume.assumeTrue(isTeacher());
        // Signs in without the signIn helper, so mStartCoins stays unset; this test reads no coin
        // totals.
        String userId = Accounts.signIn("13600000005").getUserId();
        buyCoinsByAlipay("1100荣誉币");
        String addressId = addAddress(userId, "李老师", "13600000005", "上海市徐汇区漕溪北路2号");
        // Goods "1" twice, then goods "2" once; the record is expected to list the later order
        // first.
        assertTrue(exchange(userId, addressId, "1", 2).isState());
        assertTrue(exchange(userId, addressId, "2", 1).isState());

        Activity list = startShop();
        AppDriver.clickId(list, R.id.ivBtn_order_record);
        Activity orders = AppDriver.followTo(OrderRecordActivity.class);
        AppDriver.waitForText(orders, "校朋笔记本");
        List<String> texts = AppDriver.screenText(orders);
        assertTrue(texts.toString(), texts.indexOf("儿童保温杯") < texts.indexOf("校朋笔记本"));
        assertTrue(texts.toString(), texts.contains("300") && texts.contains("100"));
    }

    // J21: 设置 → 收货地址: add (an empty field once), edit, a second default, delete; one default address
    @Test
    public void addressesAreAddedEditedAndDeletedWithOneDefault() {
        // No build assumption here, so this runs for teachers and parents alike.
        Accounts.signIn("13600000006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class);
        // The "tag_manage" extra opens the list in manage mode.
        Activity manage = AppDriver.start(intent.putExtra("tag", "tag_manage"));

        AppDriver.click(manage, "新增地址");
        Activity edit = AppDriver.followTo(AddressEditActivity.class);
        AppDriver.click(edit, "保存");
        // An empty form is refused with the first missing field.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        fillAddress(edit, "张女士", "13600000006", "广州市天河区体育西路3号", false);
        saveInto(edit, manage);
        AppDriver.waitForText(manage, "广州市天河区体育西路3号");
        // The first address is the default even though its box was left unchecked.
        assertTrue(AppDriver.screenText(manage).contains("默认地址"));

        // Finding by id picks the first row's edit button.
        AppDriver.clickId(manage, R.id.ivBtn_edit);
        edit = AppDriver.followTo(AddressEditActivity.class);
        fillAddress(edit, "张女士", "13600000006", "广州市天河区体育西路5号", true);
        saveInto(edit, manage);
        AppDriver.waitForText(manage, "广州市天河区体育西路5号");

        AppDriver.click(manage, "新增地址");
        edit = AppDriver.followTo(AddressEditActivity.class);
        fillAddress(edit, "张先生", "13600000016", "深圳市南山区科技园6号", true);
        saveInto(edit, manage);
        AppDriver.waitForText(manage, "深圳市南山区科技园6号");
        List<String> texts = AppDriver.screenText(manage);
        // Making the second address default takes the mark off the first; exactly one remains.
        assertEquals(texts.toString(), 1, texts.stream().filter("默认地址"::equals).count());
        assertTrue(texts.toString(), texts.indexOf("深圳市南山区科技园6号") < texts.indexOf("广州市天河区体育西路5号"));

        // The new default is listed first, so this edits and deletes the Shenzhen address.
        AppDriver.clickId(manage, R.id.ivBtn_edit);
        edit = AppDriver.followTo(AddressEditActivity.class);
        AppDriver.click(edit, "删除");
        deliverResult(edit, manage);
        waitForGone(manage, "深圳市南山区科技园6号");
        // After the delete, the remaining address is the default.
        assertTrue(AppDriver.screenText(manage).contains("默认地址"));
    }

    // The shop's rules: short coins and no address are refused, on the screen and by the backend
    @Test
    public void exchangeIsRefusedWithShortCoinsOrNoAddress() {
        Assume.assumeTrue(isTeacher());
        String userId = signIn("13600000007");
        Activity list = startShop();
        // This relies on the starting coins being short of the notebook's price.
        AppDriver.waitForText(list, "当前荣誉币：" + mStartCoins);
        clickText(list, "校朋笔记本");
        Activity details = AppDriver.followTo(GoodsDetailsActivity.class);
        AppDriver.click(details, "立即兑换");
        Activity exchange = AppDriver.followTo(GoodsExchangeActivity.class);
        AppDriver.click(exchange, "立即兑换");
        assertEquals("校币不足", ShadowToast.getTextOfLatestToast());
        // With short coins and no address, the backend names the address first.
        assertEquals("请添加收货地址", exchange(userId, "", "1", 1).getMsg());

        buyCoinsByAlipay("60荣誉币");
        list = startShop();
        AppDriver.waitForText(list, "当前荣誉币：" + (mStartCoins + 60));
        clickText(list, "校朋笔记本");
        details = AppDriver.followTo(GoodsDetailsActivity.class);
        AppDriver.click(details, "立即兑换");
        exchange = AppDriver.followTo(GoodsExchangeActivity.class);
        // Gives the screen time to load the new coin total before the tap.
        AppDriver.waitFor(300);
        AppDriver.click(exchange, "立即兑换");
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        String addressId = addAddress(userId, "赵老师", "13600000007", "杭州市西湖区文三路7号");
        // Goods "2" costs more than start + 60.
        assertEquals("校币不足", exchange(userId, addressId, "2", 1).getMsg());
        // Refused exchanges leave the coins unchanged.
        assertEquals(mStartCoins + 60, coins(userId), 0);
    }

    // ---------------------------------------------------------------- helpers

    /** 我的 → 校币商城, as PersonalHandler.startBuySchoolCoinActivity starts it; waits for the price list. */
    private static BuySchoolCoinActivity startBuyCoins() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuySchoolCoinActivity.class);
        BuySchoolCoinActivity buy = (BuySchoolCoinActivity) AppDriver.start(intent.putExtra("schoolCoinNum", "0"));
        // The price list has arrived once its first price shows.
        AppDriver.waitForText(buy, "¥6");
        return buy;
    }

    private static Activity paySelectForCoins(String coins) {
        clickText(startBuyCoins(), coins);
        return AppDriver.followTo(SchoolCoinPaySelectActivity.class);
    }

    /** Coins through the app's own purchase, with Alipay set to pay. */
    private static void buyCoinsByAlipay(String coins) {
        Activity pay = paySelectForCoins(coins);
        PayTask.setPaysForTest(true);
        AppDriver.clickId(pay, R.id.pay_zhifubao_layout);
        // Polls for up to 750 × 20 ms = 15 s.
        for (int i = 0; i < 750 && !pay.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(pay.isFinishing());
        // Switched off at once, so later payments in the same test do not pay by themselves.
        PayTask.setPaysForTest(false);
    }

    /** 我的 → 兑换记录 (PersonalFragment.onClickExchange) */
    private static Activity startShop() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class));
    }

    /**
     * JUnit makes a new instance per test, so this is 0.0 unless signIn set it.
     */
    private double mStartCoins;

    /** Signs in; the task centre's rewards (a bound phone) come with the first look at the assets, as on 我的 */
    private String signIn(String phone) {
        String userId = Accounts.signIn(phone).getUserId();
        TestBackend.Events events = TestBackend.events();
        try {
            // The rewards come with this first account lookup, so they are counted before
            // mStartCoins is read.
            new UserActionCreator(Dispatcher.getInstance()).getUserAccount("PersonalHandler_get_user_account", userId);
            events.await("PersonalHandler_get_user_account");
        } finally {
            events.stop();
        }
        mStartCoins = coins(userId);
        return userId;
    }

    private static double coins(String userId) {
        // The listener starts before the request, and finally stops it even if await fails.
        TestBackend.Events events = TestBackend.events();
        try {
            new GoodsActionCreator(Dispatcher.getInstance()).getMyMoneyNum("GoodsListHandler_get_my_money_num", userId);
            return ((CoinNumBean) events.await("GoodsListHandler_get_my_money_num").getObject()).money;
        } finally {
            events.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static String addAddress(String userId, String linkman, String mobile, String address) {
        TestBackend.Events events = TestBackend.events();
        try {
            UserActionCreator creator = new UserActionCreator(Dispatcher.getInstance());
            creator.addMyAddress("AddressEditHandler_add_address", userId, linkman, mobile, address, "1");
            assertTrue(events.await("AddressEditHandler_add_address").isState());
            creator.getMyAddress("AddressManageHandler_get_address_list", userId, "1");
            Object list = events.await("AddressManageHandler_get_address_list").getObject();
            // Each user here adds a single address, so the first entry is that address; an empty
            // list throws.
            return ((List<AddressBean>) list).get(0).address_id;
        } finally {
            events.stop();
        }
    }

    private static BaseStore.HttpResultEvent exchange(String userId, String addressId, String goodsId, int num) {
        TestBackend.Events events = TestBackend.events();
        try {
            new GoodsActionCreator(Dispatcher.getInstance()).exchangePlaceAnOrder(
                    "GoodsListHandler_exchange_place_and_order", userId, addressId, goodsId, num);
            return events.await("GoodsListHandler_exchange_place_and_order");
        } finally {
            events.stop();
        }
    }

    private static void fillAddress(Activity edit, String linkman, String mobile, String address, boolean isDefault) {
        AppDriver.type(edit, R.id.edit_name, linkman);
        AppDriver.type(edit, R.id.edit_phone, mobile);
        AppDriver.type(edit, R.id.edit_adderss, address);
        ((CheckBox) edit.findViewById(R.id.CheckBox_def_address)).setChecked(isDefault);
    }

    /** 保存, then the edit screen's result goes back to the list (onActivityResult) */
    private static void saveInto(Activity edit, Activity manage) {
        AppDriver.click(edit, "保存");
        deliverResult(edit, manage);
    }

    private static void deliverResult(Activity child, Activity parent) {
        // Waits up to 15 s for the child screen to finish.
        for (int i = 0; i < 750 && !child.isFinishing(); i++) {
            AppDriver.waitFor(20);
        }
        assertTrue(child.isFinishing());
        // Robolectric does not hand a finished screen's result back to its caller, so it is passed
        // on here to reach onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        AppDriver.idle();
    }

    /** Clicks the row or button that shows this text (the nearest view with a click listener). */
    private static void clickText(Activity activity, String text) {
        AppDriver.waitForText(activity, text);
        AppDriver.tap(activity, text);
    }

    private static void clickFirstImage(Activity details) {
        ViewGroup images = (ViewGroup) details.findViewById(R.id.goods_details_images);
        // Waits up to 10 s for the images; if none arrive, getChildAt(0) is null and the click
        // throws.
        for (int i = 0; i < 500 && images.getChildCount() == 0; i++) {
            AppDriver.waitFor(20);
        }
        images.getChildAt(0).performClick();
        AppDriver.idle();
    }

    private static void waitForGone(Activity activity, String text) {
        for (int i = 0; i < 750 && AppDriver.screenText(activity).contains(text); i++) {
            AppDriver.waitFor(20);
        }
        assertFalse(AppDriver.screenText(activity).toString(), AppDriver.screenText(activity).contains(text));
    }
}
