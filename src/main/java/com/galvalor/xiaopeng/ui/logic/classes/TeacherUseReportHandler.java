/*
 * Requests a teacher's usage report. getIntentIds keeps the "UserId" extra, and initDependencies
 * builds the ClassActionCreator. getTeacherExpReport sends that id under AT_GET_EXP_REPORT, so it
 * must be called after both.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class TeacherUseReportHandler extends BaseHandler {

    private static final String CLASSNAME = TeacherUseReportHandler.class.getSimpleName();
    public static final String AT_GET_EXP_REPORT = "TeacherUseReportHandler_get_exp_report";
    private ClassActionCreator mActionCreator;

    /**
     * 用户ID
     */
    public String mUserId;

    /**
     * 老师的使用报告
     * @param activity
     */
    public TeacherUseReportHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mUserId = intent.getStringExtra("UserId");
        return intent;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    /**
     * 老师获取个人使用报告
     */
    public void getTeacherExpReport(){
        // The id is taken from the launching Intent and is null when the extra is absent. No
        // progress dialog is shown for this request.
        mActionCreator.getTeacherExpReport(AT_GET_EXP_REPORT, mUserId);
    }

}
