/*
 * Shared base for class-screen handlers that reads the class record from the launching intent and
 * opens teacher screens. It sends score actions through a ClassActionCreator and reads or updates
 * the local student and subject tables, keyed by the class ids it inherits from BaseHandler.
 * getIntentIds caches the class name, subject name and subject icon that later screens receive as
 * extras. initDependencies must run before any score method, because it creates mActionCreator
 * from the dispatcher. Score calls turn students into a JSON array of id objects, and a score
 * reply is written back subject total first, then student scores.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.ClassStudent;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.ui.activity.teacher.AttendanceRecorderActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorOperatorActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentEditorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 班级 课堂操作基类
 */

public abstract class BaseClassroomListHandler extends BaseHandler {
    private static final String CLASSNAME = "BaseClassroomListHandler";
    public static final String TAG_STUDENT = "isHaveStudent";

    /**
     * Class record parsed from the "classes" extra; it is null until getIntentIds runs, or when
     * that extra is absent.
     */
    protected ClassBean mClassesDetail;
    protected String class_name;
    protected String subject_name;
    protected String mSubjectIcon;
    /**
     * Built in initDependencies and null before that, so every score and class-reward method
     * depends on that call having happened.
     */
    protected ClassActionCreator mActionCreator;

    public BaseClassroomListHandler(Fragment f) {
        super(f);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        mClassesDetail = intent.getParcelableExtra("classes");

        // When the extra is missing, the three cached names keep whatever they held before, which
        // is null on a fresh handler.
        if (null != mClassesDetail) {
            class_name = mClassesDetail.getName();
            subject_name = mClassesDetail.getSubject_name();
            mSubjectIcon = mClassesDetail.getIcon_url();
        }

        LogUtil.i("class_name:" + class_name + ";is Has student:;obj:" + this);
        return intent;
    }

    /**
     * 考勤
     */
    public void startAttendanceActivity() {
        Intent intent = new Intent(mActivity, AttendanceRecorderActivity.class);
        intent.putExtra("class_name", class_name);
        startIdsActivity(intent);
    }

    /**
     * 添加表现
     */
    public void startAddNewBehaveActivity(int type) {
        Intent intent = new Intent(mActivity, BehaviorOperatorActivity.class);
        intent.putExtra("tag", "tag_create");
        intent.putExtra("type", type);
        startIdsActivity(intent);
    }

    /**
     * 添加学生
     */
    public void startAddStudentActivity() {
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }


    /**
     * 班级反馈
     */
    public void startConversationListActivity() {
    }

    /**
     * 个人反馈
     */
    public void startStudentReportActivity(Object object) {
        Intent intent = new Intent(mActivity, ReportActivity.class);
        intent.putExtra("type", 1);
        String name = null;
        String student_id = null;
        String icon_class = null;
        // Student and GroupMember expose the same three values under different getters; any other
        // object leaves name, id and icon null, and the report screen still opens with null
        // extras.
        if (object instanceof Student) {
            name = ((Student) object).getName_class();
            icon_class = ((Student) object).getIcon_class();
            student_id = ((Student) object).getStudent_id();
        } else if (object instanceof GroupMember) {
            student_id = ((GroupMember) object).getStudent_id();
            icon_class = ((GroupMember) object).getStudent_icon();
            name = ((GroupMember) object).getStudent_name();
        }
        intent.putExtra("name", name);
        intent.putExtra("icon", icon_class);
        intent.putExtra("student_id", student_id);
        // Subject name and icon come from getIntentIds, so they are null if it never ran or found
        // no class record.
        intent.putExtra("subject_name", subject_name);
        intent.putExtra("subject_icon", mSubjectIcon);

        LogUtil.i("startStudentReportActivity:" + name + ";" + student_id
                + ";;" + getClass_subject_id() + ";" + getClass_id() + ";" + subject_name
                + ";" + icon_class + ";subject_icon:" + mSubjectIcon);
        startIdsActivity(intent);
    }

    /**
     * 同时加分
     */
    public void rewardStudentScore(String type, Behavior behavior, List<Student> studentList) {
        // Every listed student gets the same behavior in one action; only the ids are taken from
        // the Student objects, so their score fields are not sent.
        String class_behavior_id = behavior.getClass_behavior_id();
        JsonArray list = toJsonArray(studentList);

        LogUtil.i("student score :" + list + ";src list:" + studentList);
        mActionCreator.rewardStudentScore(type, getClass_subject_id(),
                class_behavior_id, getCreateBy(), list);
    }

    /**
     * 同时加分
     */
    public void newRewardStudentScore(String type, Behavior behavior, List<Student> studentList) {
        String class_behavior_id = behavior.getClass_behavior_id();
        JsonArray list = toJsonArray(studentList);

        LogUtil.i("student score :" + list + ";src list:" + studentList);

        // Same payload as rewardStudentScore, but sent through newCreateBatch, whose argument
        // order puts the creator before the class subject id.
        mActionCreator.newCreateBatch(type, getCreateBy(), getClass_subject_id(),
                class_behavior_id, list);
    }

    /**
     * Builds one {"student_id": id} object per student in list order, e.g. ids "12" and "40" give
     * [{"student_id":"12"},{"student_id":"40"}]; an empty list yields an empty array.
     */
    private JsonArray toJsonArray(List<Student> studentList) {
        JsonArray list = new JsonArray();
        for (Student stu : studentList) {
            JsonObject obj = new JsonObject();
            obj.addProperty("student_id", stu.getStudent_id());
            list.add(obj);
        }
        return list;
    }

    /**
     * 班级加分
     */
    public void recordClassScore(Behavior behavior, Subject subject) {
        // A class-wide reward sends only a fixed action type, the creator, the class subject id
        // and the behavior id, with no student list.
        mActionCreator.rewardClassScore("ClassroomStudentListHandler_reward_student_score", getCreateBy(),
                getClass_subject_id(), behavior.getClass_behavior_id());
    }


    /**
     * Single-student form that wraps one student in a one-element list and reuses the batch path
     * above.
     */
    public void rewardStudentScore(String type, Behavior behavior, Student stu) {
        List<Student> studentList = new ArrayList<Student>(1);
        studentList.add(stu);
        rewardStudentScore(type, behavior, studentList);
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    private StudentScore getStudentScore(Student stu) {
        StudentScore score = new StudentScore();
        // Parsing through Long and formatting back normalizes the id, e.g. "007" becomes "7"; a
        // null or non-numeric id throws NumberFormatException.
        String student_id = String.valueOf(Long.valueOf(stu.getStudent_id()));
        score.setScore(stu.getScore());
        score.setClass_id(getClass_id());
        score.setClass_subject_id(getClass_subject_id());
        score.setStudent_id(student_id);
        return score;
    }

    /**
     * 数据库是否存有该班级科目{classSubjectId}下的学生数据
     */
    public boolean hasStudentDataInDb() {
        // The lookup is keyed only by class subject id; the class id appears only in the log line.
        boolean hasData = StudentDaoHelper.hasDatabySubjectId(getClass_subject_id());
        LogUtil.i("db has student data : " + hasData + " ; class_id :" + getClass_id());
        return hasData;
    }

    /**
     * 获取学生数据
     */
    public ClassStudent getClassStudentItemListFromDb() {

        // Reads the subject row, then the students filtered by both class id and class subject id,
        // and packs them into one ClassStudent.
        Subject subject = SubjectDaoHelper.query(getClass_subject_id());
        List<Student> students = StudentDaoHelper.queryAllStudent(getClass_id(), getClass_subject_id());

        ClassStudent cs = new ClassStudent();
        cs.setSubject(subject);
        cs.setStudent_list(students);

        LogUtil.i("db query subject:" + subject.toString());
        // The student list may be null, and the log counts that as 0.
        LogUtil.i("db query student :[" + (null == students ? 0 : students.size()) + "] ; " + cs.toString());
        return cs;
    }


    /**
     * 将加分同步到数据库
     */
    public void updateRewardScoreToDb(ClassScoreIds rewardScore) {

        SubjectScoreIds subject = rewardScore.getSubject();
        List<StudentScoreIds> students = rewardScore.getStudents();
        // The class subject id comes from the reply itself rather than from this handler, so
        // student scores are updated under the subject the reply reports.
        final String class_subject_id = subject.getClass_subject_id();

        // 1. 更新subject的总分
        SubjectDaoHelper.updateSubjectScore(subject);

        // 2. 更新student的分数
        StudentDaoHelper.updateScore(class_subject_id, students);
    }



    public void startEditActivity(Object o) {

        // Dispatches on runtime type: Student and GroupMember both open the student editor by id,
        // ClassGroup goes to startGroupActivity, and any other type does nothing.
        if (o instanceof Student) {
            startStudentActivity(((Student) o).getStudent_id());
        } else if (o instanceof GroupMember) {
            startStudentActivity(((GroupMember) o).getStudent_id());
        } else if (o instanceof Subject) {
            // subjects have no editor
        } else if (o instanceof ClassGroup) {
            startGroupActivity((ClassGroup) o);
        }
    }

    private void startStudentActivity(String student_id) {
        Intent intent = new Intent(mActivity, StudentEditorActivity.class);
        // Parsing then reformatting normalizes the id, e.g. "0042" becomes "42"; a null or
        // non-numeric id throws NumberFormatException before the screen opens.
        long studentId = Long.valueOf(student_id);
        intent.putExtra("student_id", String.valueOf(studentId));
        startIdsActivity(intent);
    }

    private void startGroupActivity(ClassGroup classGroup) {
    }
}
