/*
 * Prepares a gold-coin recharge payment. getIntentIds reads the coin package id, price and count
 * from the launching intent. getGoldCharge builds a goods name and description from them and
 * requests a charge from AccountActionCreator under AT_GOLD_CHARGE. getIntentIds and
 * initDependencies must both run before getGoldCharge, or the fields or the action creator are
 * unset.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.AccountActionCreator;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.DateUtil;

public class PaySelectorHandler extends BaseHandler {
    private static final String CLASSNAME = "PaySelectorHandler";
    public static final String AT_ORDER_CREATE = CLASSNAME + "_order_create";
    public static final String AT_GOLD_CHARGE = CLASSNAME + "_gold_charge";

    private AccountActionCreator mActionCreator;
    private String mGoldId;
    private String mGoldPrice;
    private String mGoldNum;

    public PaySelectorHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // A missing extra leaves its field null, and concatenation then puts the text "null" into
        // the name and description.
        mGoldId = intent.getStringExtra("goldId");
        mGoldPrice = intent.getStringExtra("goldPrice");    // 充值价格
        mGoldNum = intent.getStringExtra("goldNum");
        return intent;
    }

    /**
     * For example, goldNum "100" gives "充值 100 金币".
     */
    public String getGoodsName(){
        return "充值 " + mGoldNum + " 金币";
    }

    @Override
    public String getUserName() {
        return UserModule.getInstance().getUserName();
    }

    public void getGoldCharge(String orderNum, String channel){
        startProgressDialog("发起支付中...");
        String name = getGoodsName();
        // Joins count, price and the current timestamp from DateUtil with semicolons; the charge
        // also carries the package id, user id and teacher flag.
        String desc = "充值金币:" + mGoldNum + ";价格:" + mGoldPrice + ";时间:" + DateUtil.getCurrentCreateAt();
        mActionCreator.getCharge(AT_GOLD_CHARGE, orderNum, channel, name, desc, mGoldId, getUserId(), isTeacher());
    }

    @Override
    public Drawable getAvatar() {
        return UserModule.getInstance().getAvatar();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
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

    /**
     * Passes url and title as extras and adds FLAG_ACTIVITY_NEW_TASK before starting the web
     * screen.
     */
    public void startWebActivity(String url, String desc){
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent);
    }
}
