/*
 * Requests the subscribed-student list for the current user and class through ClassActionCreator,
 * tagged with a constant prefixed by the class name. initDependencies must run first, and
 * getIntentIds hands the intent back untouched.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class StudentSubscribeHandler extends BaseHandler {
    private static final String CLASSNAME = "StudentSubscribeHandler";

    public final static String AT_GET_STUDENT_SUBSCRIEB_LIST = CLASSNAME + "_get_student_subscribe_list";

    private ClassActionCreator mActionCreator;

    public StudentSubscribeHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    // 初始化关注的学生列表
    public void getSubscribeList() {
        // Sends the request without a login check or a progress dialog.
        mActionCreator.getSubscribeList(AT_GET_STUDENT_SUBSCRIEB_LIST,getUserId(),getClass_id());
    }
}
