/*
 * Creates an order for a teacher VIP purchase through AttendanceActionCreator, by either
 * getVipWeChatOrder or getVipZhifubaoOrder. Both use the price item taken from the launching
 * intent. getIntentIds and initDependencies must run before either order method, which shows a
 * progress dialog and sends the id, price and a fixed "1".
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.TeacherVipPriceBean;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class TeacherVipParSelectHandler extends BaseHandler {
    public static final String AT_GET_VIP_WECHAT_ORDER = "TeacherVipParSelectHandler_get_vip_wechat_order";
    public static final String AT_GET_VIP_ZHIFUBAO_ORDER = "TeacherVipParSelectHandler_get_vip_zhifubao_order";
    private static final String CLASSNAME = "TeacherVipParSelectHandler";
    private AttendanceActionCreator mActionCreator;
    /**
     * Null until getIntentIds reads the "vipPrice" extra; both order methods read its id and
     * price.
     */
    private TeacherVipPriceBean mVipPriceData;

    public TeacherVipParSelectHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // The extra is cast to TeacherVipPriceBean, so the launching screen must put one under
        // "vipPrice".
        mVipPriceData = (TeacherVipPriceBean) intent.getSerializableExtra("vipPrice");
        return intent;
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    public void getWeChatOrder() {
        startProgressDialog("加载中...");
        mActionCreator.getVipWeChatOrder(AT_GET_VIP_WECHAT_ORDER,getUserId(),
                mVipPriceData.id,mVipPriceData.price,"1");
    }

    public void getZhifubaoOrder() {
        startProgressDialog("加载中...");
        mActionCreator.getVipZhifubaoOrder(AT_GET_VIP_ZHIFUBAO_ORDER,getUserId(),
                mVipPriceData.id,mVipPriceData.price,"1");

    }

}
