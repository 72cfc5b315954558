/*
 * Loads and caches the current class's students for the teacher's student management screen.
 * getStudentManagerList sends the server request under a progress dialog. The response list is
 * then passed to storeStudentToDb, which writes it to the local database on a background thread.
 * queryStudentList and hasDataInDb read that database for the current class id. The class also
 * opens the create screen, and the editor with the student's id, score, name and icon as extras.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentManagerHandler extends BaseHandler {

    private final static String CLASSNAME = "StudentManagerHandler";

    public final static String AT_GET_STUDENT_LIST = CLASSNAME + "_get_student_list";

    private StudentActionCreator mActionCreator;

    public StudentManagerHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    // 初始化学生管理界面
    public void getStudentManagerList() {
        startProgressDialog("正在加载...");
        mActionCreator.getStudentManagerList(AT_GET_STUDENT_LIST,
                getClass_id(),
                getClass_subject_id());
    }

    // 创建学生
    public void startStudentAddActivity() {
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }

    // 编辑学生
    public void startStudentEditActivity(Student info) {
        // Uses the same four extra keys as the editor launch in StudentAddHandler.
        Intent intent = new Intent(mActivity,StudentEditorActivity.class);
        String student_id = info.getStudent_id();
        int score = info.getScore();
        String name = info.getName_class();
        String icon = info.getIcon_class();
        intent.putExtra("student_id",student_id);
        intent.putExtra("score",score);
        intent.putExtra("name",name);
        intent.putExtra("icon",icon);
        startIdsActivity(intent);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new StudentActionCreator(mDispatcher);
    }

    public List<Student> queryStudentList(){
        List<Student> list = StudentDaoHelper.queryAllStudent(getClass_id());
        LogUtil.i("student manager list:["+getClass_id()+"]" +list);
        return list;
    }

    public boolean hasDataInDb(){
        return StudentDaoHelper.hasData(getClass_id());
    }

    /**
     * 存储学生到本地
     */
    public void storeStudentToDb(List<Student> student_list) {
        // A null or empty list logs an error and writes nothing.
        if (student_list == null || student_list.size() == 0) {
            LogUtil.e("no student date to db :" + student_list);
        } else {
            // The class id is read on the calling thread before the worker starts, so the rows are
            // saved under the class that was current at call time.
            final String class_id = getClass_id();
            // Copying into a new list means later changes to student_list by the caller don't
            // change what the worker iterates.
            final List<Student> temp = new ArrayList<Student>(student_list.size());
            temp.addAll(student_list);
            // The thread is not joined, so a queryStudentList call made right after this may not
            // see the new rows yet.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Student info : temp) {
                        // Each saved row carries only the id, class, icon, name and name letter;
                        // the score from the server list is not copied.
                        Student bean = new Student();
                        // Parsing through Long and back normalises the id, so "007" becomes "7". A
                        // non-numeric id throws NumberFormatException, and the remaining saves on
                        // that thread stop.
                        String student_id = String.valueOf(Long.valueOf(info.getStudent_id()));
                        bean.setStudent_id(student_id);
                        bean.setClass_id(class_id);
                        bean.setIcon_class(info.getIcon_class());
                        String name_class = info.getName_class();
                        bean.setName_class(name_class);
                        String letter = PinYinUtil.toPinyin(name_class);
                        bean.setName_letter(letter);
                        LogUtil.i("db student:" + bean.toString());
                        StudentDaoHelper.save(bean);
                    }
                }
            }).start();
        }
    }


    /**
     * 跳转到学生添加界面
     */
    public void startAddStudentActivity() {
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }
}
