/*
 * Supports picking students for a group. getIntentIds reads a create/edit tag from the intent,
 * defaulting to TAG_CREATE, along with the already selected students. getSelectedStudents then
 * marks every student in a full list with status "9", or "1" when its id matches a selected one,
 * and returns the matches. getStudentManagerList fetches the class's student list under a progress
 * dialog.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentSelectHandler extends BaseHandler {

    private static final String className = "StudentSelectHandler";

    public final static String AT_GET_STUDENT_LIST = className + "_get_student_list";

    private StudentActionCreator mActionCreator;
    public static final String TAG = "tag";
    public static final int TAG_CREATE = 1;
    public static final int TAG_EDIT = 0;
    /**
     * Holds the tag read from the intent, which is TAG_CREATE when the extra is missing.
     */
    private int fromTAG;

    private ArrayList<Student> selectedMembers;

    public ArrayList<Student> getSelectedMembers() {
        return selectedMembers;
    }

    public StudentSelectHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        fromTAG = intent.getIntExtra(TAG, TAG_CREATE);
        // Null when the activity was started without a "students" extra.
        selectedMembers = intent.getParcelableArrayListExtra("students");

        LogUtil.i("selected group member:" + (selectedMembers == null ? 0 : selectedMembers.size()));

        return intent;
    }

    public ArrayList<Student> getSelectedStudents(List<Student> infos) {
        ArrayList<Student> list = new ArrayList<>();
        // With nothing pre-selected, this returns an empty list and leaves every status untouched.
        if (selectedMembers != null && selectedMembers.size() > 0) {
            for (Student sf : infos) {
                String sid = sf.getStudent_id();
                // Each student is reset to "9" first, so a status set by an earlier call does not
                // carry over.
                sf.setStatus("9");
                for (Student ssid : selectedMembers) {
                    LogUtil.i("student sid:" + sid + ";int;" + Integer.valueOf(sid)
                            + ";gm:" + ssid + ";int:" + Integer.valueOf(ssid.getStudent_id())
                            + ";equals:" + (Integer.valueOf(sid) == Integer.valueOf(ssid.getStudent_id())));
                    // Ids are compared as parsed integers, so "05" matches "5", and a non-numeric
                    // id throws NumberFormatException. A selected id that appears twice adds the
                    // same student twice.
                    if (Integer.valueOf(sid).equals(Integer.valueOf(ssid.getStudent_id()))) {
                        sf.setStatus("1");
                        list.add(sf);
                    }
                }
            }
        }
        return list;
    }

    public void selectedStudentDone(List<ClassesAttendance.StudentListBean> student_list) {
        // An empty list shows a toast and returns; a null list would throw before that check.
        if (student_list.size() <= 0) {
            toast("请为小组选择学生");
            return;
        }

        for (ClassesAttendance.StudentListBean id : student_list) {
            String sid = id.getStudent_id();
        }

    }

    public void getStudentManagerList() {
        startProgressDialog();
        mActionCreator.getStudentManagerList(AT_GET_STUDENT_LIST,
                getClass_id(),
                getClass_subject_id());
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new StudentActionCreator(mDispatcher);
    }
}
