/*
 * Joins a class by its code: getClassSubjectList checks the code, remembers it and asks the
 * ClassActionCreator for that class's subjects while a progress dialog shows.
 * startSelectSubjectActivity then opens the subject picker with those subjects and the same
 * remembered code. initDependencies must run first because it creates the action creator.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.models.bean.ClassSubject;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectOwn;
import com.galvalor.xiaopeng.ui.activity.teacher.SubjectSelectorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassAddViaIDHandler extends BaseHandler {
    private static final String className = "ClassAddViaIDHandler";
    /**
     * Action type key built from the class name, giving
     * "ClassAddViaIDHandler_get_subject_list_via_code".
     */
    public static final String AT_GET_SUBJECT_LIST_VIA_CODE = className + "_get_subject_list_via_code";

    private ClassActionCreator mActionCreator;
    /**
     * Set only when a lookup request is sent, and passed on to the subject picker, so it stays
     * null if no lookup was made.
     */
    private String code;

    public ClassAddViaIDHandler(Activity mActivity) {
        super(mActivity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    public void getClassSubjectList(String code) {

        // A null or empty code only shows a toast; no dialog or request is started, and the stored
        // code is left unchanged.
        if (StringUtil.isNullOrEmpty(code)) {
            toast("请输入班级编码");
        } else {
            this.code = code;
            startProgressDialog("查询中...");
            mActionCreator.getClassSubjectListViaCode(AT_GET_SUBJECT_LIST_VIA_CODE
                    , code);
        }
    }

    public void startSelectSubjectActivity(ArrayList<SubjectOwn> subjectList) {
        Intent intent = new Intent(mActivity, SubjectSelectorActivity.class);
        intent.putExtra("tag", 1);
        intent.putParcelableArrayListExtra("subjects", subjectList);
        intent.putExtra("code", code);
        startIdsActivity(intent);
    }

    /**
     * Output keeps the input's order and size; a null getSubject() result is added as a null
     * entry.
     */
    private ArrayList<Subject> getSubjectList(List<ClassSubject> subjectList) {
        ArrayList<Subject> list = new ArrayList<Subject>();

        for (ClassSubject cs : subjectList) {
            list.add(cs.getSubject());
        }

        return list;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }
}
