/*
 * Handler behind the class-affair tab fragment that opens the various creator screens. The
 * "student_name" value from the intent is read into subject_name and passed on to the homework
 * creator. It also owns a LoginHandler, which its no-argument register and unregister methods
 * manage.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.ui.activity.teacher.ClassAffairCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.HomeworkCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.NoticeCreatorV5Activity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;

/**
 * 班务动态处理
 */
public class ClassAffairHandler extends BaseHandler {
    private LoginHandler mLoginHandler;
    private String subject_name;

    public ClassAffairHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // This value is passed back out under the same key in startHomeworkCreateActivity.
        subject_name = intent.getStringExtra("student_name");
        return intent;
    }


    /**
     * startActivityCheckLogin applies a login check before opening the creator;
     * startCreateActivity below opens its screens without one.
     */
    public void startClassAffairCreateActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity,ClassAffairCreatorV5Activity.class);
        startActivityCheckLogin(intent, null);
    }

    public void startHomeworkCreateActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity,HomeworkCreatorV5Activity.class);
        intent.putExtra("student_name",subject_name);
        startActivityCheckLogin(intent, null);
    }

    public void startConversationListActivity() {
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mLoginHandler = new LoginHandler(mFragment);
    }

    /**
     * mLoginHandler is created in initDependencies, so these two methods must be called only after
     * it has run.
     */
    public void dispatchRegister() {
        mLoginHandler.dispatchRegisterHandler();
    }

    public void unDispatchRegister() {
        mLoginHandler.unDispatchRegisterHandler();
    }

    /**
     * Page 0 opens the affair creator, 1 the homework creator and 2 the notice creator. Page 3
     * only shows a toast, and page 4 opens batch student adding with loginType "3". Other pages do
     * nothing. Because isClass is false, the creators start in student mode.
     */
    public void startCreateActivity(int currentPage) {
        Intent intent = new Intent();
        intent.putExtra("isClass",false);
        // currentPage is the index of the page shown in the list
        switch (currentPage) {
            case 0:
                intent.setClass(mActivity,ClassAffairCreatorV5Activity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(mActivity,HomeworkCreatorV5Activity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(mActivity,NoticeCreatorV5Activity.class);
                startActivity(intent);
                break;
            case 3:
                toast("不支持");
                break;
            case 4:
                intent.setClass(mActivity,GuideBatchAddStudentActivity.class);
                intent.putExtra("loginType","3");
                startIdsActivity(intent);
                break;
            default:
                break;
        }
    }
}
