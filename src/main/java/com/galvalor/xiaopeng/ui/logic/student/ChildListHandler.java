/*
 * Runs a parent's child list screen. It requests the logged-in user's children through
 * ChildActionCreator and opens the add, edit and report screens for a child, passing the child's
 * fields as intent extras. initDependencies builds the action creator and two helper handlers,
 * SystemHandler and LoginHandler, on the same activity. dispatchRegister and unDispatchRegister
 * pass registration on to both helpers after the base class has run. initDependencies must run
 * before registration and before any method that uses those three fields.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ChildActionCreator;
import com.galvalor.xiaopeng.models.bean.Child;
import com.galvalor.xiaopeng.ui.activity.parent.ChildAddActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildEditActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;

public class ChildListHandler extends BaseHandler {
    private static final String className = "ChildListHandler";
    /**
     * The class-name prefix keeps this tag apart from the other handlers' tags, which are built
     * the same way.
     */
    public static final String AT_GET_CHILD_LIST = className + "_get_child_list";

    private ChildActionCreator mActionCreator;
    private SystemHandler mSystemHandler;
    private LoginHandler mLoginHandler;

    public ChildListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Returns null because this handler reads no ids from the launching intent.
        return null;
    }

    public void getChildList(){
        // Without a login no request is sent and no progress dialog appears, so the call does
        // nothing.
        if (isLogin()) {
            startProgressDialog();
            // The progress dialog starts before the request is sent, and nothing in this class
            // dismisses it.
            mActionCreator.getChildList(AT_GET_CHILD_LIST, getUserId());
        }
    }

    public void getVersion(){
        mSystemHandler.getVersion();
    }


    public void startPersonalActivity() {
    }

    public void startChildAddActivity() {
        // The login check gets mLoginHandler, which is null until initDependencies has run.
        startActivityCheckLogin(ChildAddActivity.class, mLoginHandler);
    }
    public void startChildEditActivity(Child bean) {
        // The extras carry the child's home-side icon and name, family role and child id under
        // plain string keys, which the edit screen has to read back.
        Intent intent = new Intent(mActivity, ChildEditActivity.class);
        intent.putExtra("icon", bean.getIcon_home());
        intent.putExtra("name", bean.getName_home());
        intent.putExtra("family_role", bean.getFamily_role());
        intent.putExtra("child_id", bean.getChild_id());
        intent.putExtra("family_role", bean.getFamily_role());
        startIdsActivity(intent);
    }

    public void startConversationListActivity() {
    }

    public void startChildReportActivity(Child bean) {
        // Sends the report screen type 1 together with the child's name, icon and id.
        Intent intent = new Intent(mActivity, ReportActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("name",bean.getName_home());
        intent.putExtra("icon",bean.getIcon_home());
        intent.putExtra("child_id",bean.getChild_id());
        startIdsActivity(intent);
    }

    /**
     * 家长进入学生界面
     */
    public void startParentTabActivity(Child parent) {
    }

    public void initParentConversation(){

    }

    @Override
    public void initDependencies() {
        // The base setup runs first because mDispatcher, used on the next line, comes from the
        // base class.
        super.initDependencies();
        mActionCreator = new ChildActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
        mLoginHandler = new LoginHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        // The base registration runs before the helpers, and unDispatchRegister keeps the same
        // order.
        super.dispatchRegister(uiObj);
        mSystemHandler.dispatchRegisterHandler();
        mLoginHandler.dispatchRegisterHandler();
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
        mLoginHandler.unDispatchRegisterHandler();
    }

    public void setRequestResultListener(LoginHandler.HandlerRequestResultListener i){
        // The listener is passed to the login handler, so this needs initDependencies to have run
        // first.
        mLoginHandler.setRequestResultListener(i);
    }
}
