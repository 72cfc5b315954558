/*
 * Logic for choosing how to pay for a report subscription: getIntentIds stores the child, the
 * class and the chosen ReportSubscribeBean. The two order methods then request a WeChat or
 * Zhifubao payment order carrying the subscription's id and price. startOrderCompleteActivity
 * passes the same details on to the completion screen. getIntentIds and initDependencies must both
 * run before any order or navigation method.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.ui.activity.parent.ParentOrderCompleteActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class ParentParSelectHandler extends BaseHandler{

    private static final String CLASSNAME = "ParentParSelectHandler";
    /**
     * Tags telling the two payment requests apart when passed to the action creator.
     */
    public static final String AT_GET_WECHAT_PAY_ORDER = "ParentParSelectHandler_get_wechat_pay_order";
    public static final String AT_GET_ZHIFUBAO_PAY_ORDER = "ParentParSelectHandler_get_zhifubao_pay_order";

    private AttendanceActionCreator mActionCreator;
    private String mChildId;
    private String mClassId;
    private String mClassName;
    private String mChildName;
    private ReportSubscribeBean mSubscribeData;

    public ParentParSelectHandler(Activity activity) {
        super(activity);
    }

    public Intent getIntentIds(Intent intent) {
        mChildId =  intent.getStringExtra("child_id");
        mClassId = intent.getStringExtra("class_id");
        mClassName = intent.getStringExtra("class_name");
        mChildName = intent.getStringExtra("child_name");
        // The "Subscribe" extra is required: both order methods and startOrderCompleteActivity
        // read fields from mSubscribeData.
        mSubscribeData = (ReportSubscribeBean) intent.getSerializableExtra("Subscribe");
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    public void getWeChatPlaceAnOrder(){
        // The progress dialog opens before the request, and nothing in this method closes it.
        startProgressDialog("加载中...");
        mActionCreator.getWeChatPlaceAnOrder(AT_GET_WECHAT_PAY_ORDER, getUserId(), mChildId, mClassId,mSubscribeData.id,mSubscribeData.price);
    }

    public void getZhifubaoPlaceAnOrder(){
        startProgressDialog("加载中...");
        mActionCreator.getZhifubaoPlaceAnOrder(AT_GET_ZHIFUBAO_PAY_ORDER,getUserId(),mChildId,mClassId,mSubscribeData.id,mSubscribeData.price);
    }

    /**
     * type and endTime come from the caller. Both the discounted price and the full price of the
     * subscription are passed on, along with the stored child and class names and ids.
     */
    public void startOrderCompleteActivity(int type,String endTime){
        Intent intent = new Intent(mActivity, ParentOrderCompleteActivity.class);
        intent.putExtra("child_id",mChildId);
        intent.putExtra("class_id",mClassId);
        intent.putExtra("class_name",mClassName);
        intent.putExtra("child_name",mChildName);
        intent.putExtra("time_end",endTime);
        intent.putExtra("type",type);
        intent.putExtra("discountPrice",mSubscribeData.discount_price);
        intent.putExtra("Price",mSubscribeData.price);
        startIdsActivity(intent);
    }
}
