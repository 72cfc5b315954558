/*
 * Requests a parent's report-subscription lists and opens the payment selection screen for one
 * subscription. initDependencies creates the attendance action creator that every request uses.
 * Each request carries one of the AT_ constants as its action type, so the result events can be
 * told apart, and most also send the current user id. The setters store the child and class
 * details that startPaySelectActivity later copies into the intent, so they must be called before
 * it.
 */
package com.galvalor.xiaopeng.ui.logic.parent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.ui.activity.parent.ParentPaySelectActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class ReprotSubscribeDetailsHandler extends BaseHandler {
    private static final String CLASSNAME = "ReprotSubscribeDetailsHandler";
    private AttendanceActionCreator mActionCreator;
    /**
     * These four are filled only through the setters; any left unset is passed on as a null extra.
     */
    private String mChildId;
    private String mClassId;
    private String mClassName;
    private String mChildName;

    public void setmClassId(String mClassId) {
        this.mClassId = mClassId;
    }

    public void setmChildId(String mChildId) {
        this.mChildId = mChildId;
    }

    public void setmClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    public void setmChildName(String mChildName) {
        this.mChildName = mChildName;
    }

    /**
     * The three list requests share getSubChildList or getSubChildClass and differ only in these
     * action types and a third string argument.
     */
    public static final String AT_GET_CHILD_PURCHASED_SUBSCRIBE_LIST = "ReprotSubscribeDetailsHandler_get_child_purchased_subscribe_list";
    public static final String AT_GET_CHILD_NOT_PURCHASED_SUBSCRIBE_LIST = "ReprotSubscribeDetailsHandler_get_child_not_purchased_subscribe_list";
    public static final String AT_GET_CHILD_SUBSCRIBE_EXPIRE_CLASS = "ReprotSubscribeDetailsHandler_get_child_subscribe_expire_class";

    public static final String AT_GET_CHILD_REPORT_SUBSCRIBE_LIST = "ReprotSubscribeDetailsHandler_get_child_report_sup_subscribe_list";


    public ReprotSubscribeDetailsHandler(Activity activity) {
        super(activity);
    }

    public ReprotSubscribeDetailsHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * 获取已购列表
     */
    public void getSubChildPurchasedList() {
        // Same call as getSubChildNotPurchasedList except for the action type and the third
        // argument, "1" here against "2" there.
        mActionCreator.getSubChildList(AT_GET_CHILD_PURCHASED_SUBSCRIBE_LIST, getUserId(),"1");
    }

    /**
     * 获取未购列表
     */
    public void getSubChildNotPurchasedList() {
        mActionCreator.getSubChildList(AT_GET_CHILD_NOT_PURCHASED_SUBSCRIBE_LIST, getUserId(),"2");

    }

    /**
     * 获取未过期列表
     */
    public void getSubChildExpireClass() {
        // Uses getSubChildClass rather than getSubChildList, with "4" as the third argument.
        mActionCreator.getSubChildClass(AT_GET_CHILD_SUBSCRIBE_EXPIRE_CLASS, getUserId(),"4");
    }

    /**
     * 获取报告订阅列表
     */
    public void newChildReportSubscribeList() {
        // Only this request opens a progress dialog; the other list requests run without one.
        startProgressDialog("获取数据中...");
        mActionCreator.newChildReportSubscribeList(AT_GET_CHILD_REPORT_SUBSCRIBE_LIST);
    }

    public void startPaySelectActivity(ReportSubscribeBean SubscribeData) {
        // The child and class extras come from the setters, not from this call, so the receiving
        // screen sees whatever was set last, or null.
        Intent intent = new Intent(mActivity, ParentPaySelectActivity.class);
        intent.putExtra("child_id", mChildId);
        intent.putExtra("class_id", mClassId);
        intent.putExtra("class_name", mClassName);
        intent.putExtra("child_name", mChildName);
        // The subscription bean rides in the intent under "Subscribe", and the pay selection
        // screen must read it with that same key.
        intent.putExtra("Subscribe", SubscribeData);
        startIdsActivity(intent);
    }
}
