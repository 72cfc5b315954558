/*
 * Backs the teacher's add-student screen. It fetches the default icon list and the class's student
 * list through StudentActionCreator. The caller hands the icons back with setIconList. addStudent
 * then picks a random icon, keeps a Student built from the name, icon, class and creator in
 * mTempStudentInfo, and sends the create request. After creation the caller can read that student
 * with getCurrentAddStudent and store it with storeStudentToDb, which also saves a zero score and
 * adds one to the class's local student count. It also opens the single-edit and batch-add
 * screens.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.ui.activity.teacher.GuideBatchAddStudentActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.RandomUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

public class StudentAddHandler extends BaseHandler{
    private StudentActionCreator mActionCreator;
    private final static String CLASSNAME = "StudentAddHandler";

    public final static String AT_GET_STUDENT_LIST = CLASSNAME + "_get_student_list";

    public final static String AT_GET_STUDENT_ICON_LIST = CLASSNAME + "_get_student_icon_list";
    public final static String AT_CREATE_STUDENT = CLASSNAME + "_create_student";

    /**
     * Holds the icons given to setIconList; while it is null or empty, addStudent refuses to
     * create a student.
     */
    private List<Icon> mList;

    /**
     * Holds the last student that addStudent submitted; each submit replaces it, and it is null
     * before the first one.
     */
    private Student mTempStudentInfo;

    public void setIconList(List<Icon> icon_list) {
        this.mList = icon_list;
    }

    public StudentAddHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new StudentActionCreator(mDispatcher);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return null;
    }

    // 请求学生管理界面初始化数据
    public void getStudentManagerList() {
        // Unlike getStudentListIcon, this sends the request without a login check or a progress
        // dialog.
        mActionCreator.getStudentManagerList(AT_GET_STUDENT_LIST,
                getClass_id(),
                getClass_subject_id());
    }

    // 获取默认头像列表
    public void getStudentListIcon() {
        if (isLogin()) {
            mActionCreator.getStudentListIcon(AT_GET_STUDENT_ICON_LIST);
        }
    }

    // 创建学生
    public void addStudent(String name) {
        // The checks run in order: login, then an empty name, then the icon; any failure ends the
        // call without a request.
        if (!isLogin()) {
            startLoginActivity();
        } else if (StringUtil.isNullOrEmpty(name)) {
            toast("请输入学生名字！");
        } else {
            String i = getRandomIcon();
            // A null icon here means the icon list was never set or was empty.
            if (StringUtil.isNullOrEmpty(i)) {
                toast("加载头像失败，请重新进入");
            } else {
                mTempStudentInfo = new Student();
                mTempStudentInfo.setName_class(name);
                mTempStudentInfo.setIcon_class(i);
                mTempStudentInfo.setClass_id(getClass_id());
                mTempStudentInfo.setCreate_by(getCreateBy());
                // The progress dialog starts only after the request has been sent.
                mActionCreator.addStudent(AT_CREATE_STUDENT, getClass_id(), getCreateBy(), name, i);
                startProgressDialog("添加学生...");
            }
        }
    }

    public Student getCurrentAddStudent(){
        return mTempStudentInfo;
    }

    // 获取默认头像
    private String getRandomIcon() {
        String icon = null;
        if (mList != null) {
            int size = mList.size();
            if (size > 0) {
                // The bounds 0 and size - 1 are the first and last valid indices; with three icons
                // the range passed is 0 to 2.
                Icon ii = mList.get(RandomUtil.getRandom(0, size - 1));
                icon = ii.getIcon();
            }
        }
        return icon;
    }


    /**
     * 跳转到编辑学生页面
     */
    public void startEditStudentActivity(Student bean) {
        Intent intent = new Intent(mActivity, StudentEditorActivity.class);
        String student_id =bean.getStudent_id();
        intent.putExtra("student_id",student_id);
        intent.putExtra("score",bean.getScore());
        intent.putExtra("name",bean.getName_class());
        intent.putExtra("icon",bean.getIcon_class());
        startIdsActivity(intent);
    }

    /**
     * 存储学生到本地
     *
     */
    public void storeStudentToDb(Student info) {

        // The score row is keyed by info's student id, so info must already carry its id when this
        // is called.
        StudentDaoHelper.save(info);
        StudentScore ss = new StudentScore();
        ss.setClass_id(getClass_id());
        ss.setClass_subject_id(getClass_subject_id());
        ss.setStudent_id(info.getStudent_id());
        // Each new student starts with a score of 0 in the current class subject.
        ss.setScore(0);
        StudentDaoHelper.saveScore(ss);
        // The class's local student count goes up by one after the student and score rows are
        // saved.
        ClassDaoHelper.addClassStudentNum(getClass_id());
    }


    /**
     * 查询班级下所有学生
     */
    public List<Student> queryStudentList() {
        // Reads only the local database for the current class and sends no request.
        return StudentDaoHelper.queryAllStudent(getClass_id());
    }

    // 启动自动批量添加学生
    public void startGuideBatchAddStudentActivity() {
        Intent intent = new Intent(mActivity, GuideBatchAddStudentActivity.class);
        intent.putExtra("loginType", "2");//老师端
        startIdsActivity(intent);
    }
}
