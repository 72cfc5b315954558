/*
 * Turns gold-account screen actions into requests on an AccountActionCreator, each labelled with
 * one of the public AT_ constants and, for most, the current user's id from getUserId(). The
 * creator is built in initDependencies, so every request method dereferences a null mActionCreator
 * and throws if called before that has run. getIntentIds reads exchange amounts from the launching
 * intent into two fields, which the UI reads back through their getters. getGoldExChangeFlowerNum
 * is pure arithmetic, and requestExchange opens a progress dialog before sending the exchange.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.AccountActionCreator;
import com.galvalor.xiaopeng.models.bean.AccountGold;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class AccountGoldHandler extends BaseHandler {
    /**
     * Passed as the first argument of the matching action creator call, labelling which request a
     * dispatched result belongs to.
     */
    public static final String AT_GET_ACCOUNT_GOLD_LIST = "AccountGoldHandler_get_account_gold_list";
    public static final String AT_GET_HOMEWORK_RECEIVED_GIFT_LIST = "AccountGoldHandler_get_homework_received_gift_list";
    public static final String AT_GET_COMMUNITY_RECEIVED_GIFT_LIST = "AccountGoldHandler_get_community_received_gift_list";
    public static final String AT_GET_ACCOUNT_DETAIL = "AccountGoldHandler_get_account_detail";
    public static final String AT_CHANGE_FLOWER = "AccountGoldHandler_change_flower";

    private static final String CLASSNAME = "AccountGoldHandler";
    private AccountActionCreator mActionCreator;
    /**
     * Both stay null unless the launching intent carried the tag "exchange".
     */
    private String mExchangeGoldNum, mExchangeFlowerNum;

    public AccountGoldHandler(Activity activity) {
        super(activity);
    }

    public AccountGoldHandler(Fragment fragment){
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        String tag = intent.getStringExtra("tag");

        // The constant is on the left, so a missing "tag" extra (null) just skips the block
        // instead of throwing.
        if ("exchange".equals(tag)) {
            mExchangeGoldNum = intent.getStringExtra("gold");
            mExchangeFlowerNum = intent.getStringExtra("flower");
        }
        return intent;
    }

    public String getExchangeGoldNum() {
        return mExchangeGoldNum;
    }

    public String getExchangeFlowerNum() {
        return mExchangeFlowerNum;
    }

    public void startAccountActivity() {
    }

    public void requestExchange(String goldNum) {
        // The dialog is opened here before the request is sent; this method does not close it.
        startProgressDialog("兑换中...");
        mActionCreator.changeFlower(AT_CHANGE_FLOWER, getUserId(), goldNum);
    }

    /**
     * Fixed rate of 10 flowers per gold: "5" gives "50"; null, empty or non-numeric input throws
     * NumberFormatException, and values above 214748364 overflow int silently.
     */
    public String getGoldExChangeFlowerNum(String goldNum) {
        int num = Integer.valueOf(goldNum) * 10;
        return String.valueOf(num);
    }

    /**
     * limit and page are forwarded unchanged for paging; the community variant below works the
     * same way with its own tag.
     */
    public void getReceivedHomeworkGiftList(int limit, int page){
        mActionCreator.getReceivedHomeworkGiftList(AT_GET_HOMEWORK_RECEIVED_GIFT_LIST, getUserId(), limit, page);
    }

    public void getReceivedCommunityGiftList(int limit, int page){
        mActionCreator.getReceivedCommunityGiftList(AT_GET_COMMUNITY_RECEIVED_GIFT_LIST, getUserId(), limit, page);
    }

    public void getAccountDetail() {
        mActionCreator.getAccountDetail(AT_GET_ACCOUNT_DETAIL, getUserId());
    }

    /**
     * The only request here that sends no user id.
     */
    public void getAccountGoldList() {
        mActionCreator.getAccountGoldList(AT_GET_ACCOUNT_GOLD_LIST);
    }

    public void startPaySelectorActivity(AccountGold goldBean) {
    }

    /**
     * The channel string ("alipay" here, "wx" for WeChat) is the only difference between the two
     * payment entry points.
     */
    public void aliPay(AccountGold bean) {
        pay(bean, "alipay");
    }

    public void weChatPay(AccountGold bean) {
        pay(bean, "wx");
    }

    private void pay(AccountGold bean, String channel) {
    }

    @Override
    public Drawable getAvatar(){
        // Avatar comes from the UserModule singleton.
        return UserModule.getInstance().getAvatar();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();

        // Every request method uses this creator, so none of them work until this has run.
        mActionCreator = new AccountActionCreator(mDispatcher);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);

    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }
}
