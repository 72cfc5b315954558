/*
 * Requests the students bound to the current user in the current class, and removes one student's
 * binding. Both go through ClassActionCreator with tags prefixed by the class name.
 * initDependencies must run before either request.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class StudentBindHandler extends BaseHandler {
    private static final String CLASSNAME = "StudentBindHandler";

    public final static String AT_GET_STUDENT_BIND_LIST = CLASSNAME + "_get_student_bind_list";
    public final static String AT_REMOVE_BIND = CLASSNAME + "_remove_bind";

    private ClassActionCreator mActionCreator;

    public StudentBindHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // Returns the intent unchanged; no ids are read from it here.
        return intent;
    }

    // 初始化已绑定的学生列表
    public void getStudentBindList() {
        mActionCreator.getStudentBindList(AT_GET_STUDENT_BIND_LIST,getUserId(),getClass_id());
    }
    //删除绑定
    public void bundlingRelieve(String studentId){
        // Only removing a binding shows a progress dialog; fetching the list does not.
        startProgressDialog("请稍等...");
        mActionCreator.bundlingRelieve(AT_REMOVE_BIND,getUserId(),studentId);
    }
}
