/*
 * Backs a school-coin purchase screen. getIntentIds reads the current coin count from the
 * launching intent, and getSchoolCoinPriceList opens a progress dialog and requests prices through
 * a UserActionCreator created in initDependencies. startPaySelectActivity passes the chosen price
 * bean on to SchoolCoinPaySelectActivity.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.SchoolCoinPriceBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.SchoolCoinPaySelectActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class BuySchoolCoinHandler extends BaseHandler {
    public static final String AT_GET_SCHOOL_COIN_PRICE = "BuySchoolCoinHandler_get_school_coin_price";

    private static final String CLASSNAME = "BuySchoolCoinHandler";

    private UserActionCreator mActionCreator;
    /**
     * Kept exactly as the "schoolCoinNum" extra string, null if absent, and never parsed here.
     */
    private String mSchoolCoinNum;

    public String getmSchoolCoinNum() {
        return mSchoolCoinNum;
    }

    public BuySchoolCoinHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();

        mActionCreator = new UserActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mSchoolCoinNum = intent.getStringExtra("schoolCoinNum");
        return intent;
    }

    @Override
    public String getUserName() {
        // When isLogin() is false this returns the placeholder "未登录" (not logged in) instead of
        // asking UserModule.
        return !isLogin() ? "未登录" : UserModule.getInstance().getUserName();
    }

    public void getSchoolCoinPriceList(){
        startProgressDialog("请稍等...");
        mActionCreator.getSchoolCoinPriceList(AT_GET_SCHOOL_COIN_PRICE);
    }

    public void startPaySelectActivity(SchoolCoinPriceBean schoolCoinPriceBean) {
        Intent intent = new Intent(mActivity, SchoolCoinPaySelectActivity.class);
        // The bean goes under the key "SchoolCoinPriceBean", which the pay-select screen must read
        // with the same key.
        intent.putExtra("SchoolCoinPriceBean", schoolCoinPriceBean);
        startIdsActivity(intent);
    }
}
