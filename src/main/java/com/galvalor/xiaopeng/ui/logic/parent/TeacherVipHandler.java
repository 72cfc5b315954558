/*
 * Loads teacher membership prices and opens the payment selection screen for a chosen price.
 * initDependencies creates the user action creator that getTeacherVipPriceList uses, and the
 * result comes back tagged with AT_GET_MEMBER_SHIP_PRICE.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.models.bean.TeacherVipPriceBean;
import com.galvalor.xiaopeng.ui.activity.teacher.TeacherVipPaySelectActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * 说明：会员决策
 */

public class TeacherVipHandler extends BaseHandler {
    private static final String CLASSNAME = "TeacherVipHandler";
    private UserActionCreator mActionCreator;

    public static final String AT_GET_MEMBER_SHIP_PRICE = "TeacherVipHandler_get_member_ship_price";

    public TeacherVipHandler(Activity activity) {
        super(activity);

    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new UserActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * 获取会员价格
     */
    public void getTeacherVipPriceList() {
        // A progress dialog is shown while the price list request is pending.
        startProgressDialog("请稍等...");
        mActionCreator.getTeacherVipPriceList(AT_GET_MEMBER_SHIP_PRICE);
    }

    public void startPaySelectActivity(TeacherVipPriceBean vipPriceBean) {
        Intent intent = new Intent(mActivity, TeacherVipPaySelectActivity.class);
        // The chosen price bean travels under the "vipPrice" key, which the pay selection screen
        // reads back.
        intent.putExtra("vipPrice",vipPriceBean);
        startIdsActivity(intent);
    }
}
