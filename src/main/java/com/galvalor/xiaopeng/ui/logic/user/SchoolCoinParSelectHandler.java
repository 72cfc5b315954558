/*
 * Takes one price option passed in the starting intent and asks the server for a payment order on
 * one of two payment channels. Both requests go through AttendanceActionCreator with the user id,
 * the option's gold_id and price, and the user's role id. Each request carries its own action tag,
 * so the page can tell the responses apart. A progress dialog is started before each request.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.SchoolCoinPriceBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * 校园币充值 -> 选择支付方式 (微信/支付宝下单)
 */
public class SchoolCoinParSelectHandler extends BaseHandler {
    /**
     * One tag per payment channel, matching getWeChatOrder and getZhifubaoOrder.
     */
    public static final String AT_GET_SCHOOL_COIN_WECHAT_ORDER = "SchoolCoinParSelectHandler_get_school_coin_wechat_order";
    public static final String AT_GET_SCHOOL_COIN_ZHIFUBAO_ORDER = "SchoolCoinParSelectHandler_get_school_coin_zhifubao_order";
    private AttendanceActionCreator mActionCreator;
    private SchoolCoinPriceBean mSchoolCoinPriceData;

    public SchoolCoinParSelectHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Read from the "SchoolCoinPriceBean" extra. Both order methods read its gold_id and
        // price.
        mSchoolCoinPriceData = (SchoolCoinPriceBean) intent.getSerializableExtra("SchoolCoinPriceBean");
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Needs mDispatcher, so it runs after super.initDependencies().
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    /**
     * Requests an order for the first channel, showing a progress dialog first.
     */
    public void getWeChatOrder() {
        startProgressDialog("加载中...");
        mActionCreator.getSchoolCoinWeChatOrder(AT_GET_SCHOOL_COIN_WECHAT_ORDER, getUserId(),
                mSchoolCoinPriceData.gold_id, mSchoolCoinPriceData.price, UserModule.getInstance().getRoleID());
    }

    /**
     * Same parameters as getWeChatOrder, sent under the second channel's tag.
     */
    public void getZhifubaoOrder() {
        startProgressDialog("加载中...");
        mActionCreator.getSchoolCoinZhifubaoOrder(AT_GET_SCHOOL_COIN_ZHIFUBAO_ORDER, getUserId(),
                mSchoolCoinPriceData.gold_id, mSchoolCoinPriceData.price, UserModule.getInstance().getRoleID());
    }

}
