/*
 * Manages the student list of one class subject. It sends list, score, reset and note requests
 * through the inherited mActionCreator with the AT_ tags below, and mirrors the returned student,
 * subject and score data into the local database through StudentDaoHelper and SubjectDaoHelper.
 * storeStudentToDb writes on a background thread. getClassStudentItemListFromDb and the update
 * methods use the database on the calling thread. Progress dialogs are started here before the
 * list load and before score resets.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.ClassStudent;
import com.galvalor.xiaopeng.models.bean.ClassroomItemBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScore;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.ui.activity.teacher.ReportActivity;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教室的学生列表Handler
 */

public class ClassroomStudentListHandler extends BaseClassroomListHandler {
    public static final String TAG_STUDENT = "isHaveStudent";
    private static final String CLASSNAME = "ClassroomStudentListHandler";
    public static final String AT_GET_STUDENT_LIST_ATTENDANCE = "ClassroomStudentListHandler_get_student_list_attendance";
    public static final String AT_GET_STUDENT_NEW_LIST_ = "ClassroomStudentListHandler_get_student_new_list_";
    public static final String AT_RECORD_STUDENT_SCORE = "ClassroomStudentListHandler_record_student_score";
    public static final String AT_RESET_STUDENT_SCORE = "ClassroomStudentListHandler_reset_student_score";
    public static final String AT_REWARD_STUDENT_SCORE = "ClassroomStudentListHandler_reward_student_score";
    public static final String AT_NEW_REWARD_STUDENT_SCORE = "ClassroomStudentListHandler_new_reward_student_score";
    public static final String AT_RECORD_MULTI_STUDENT_SCORE = "ClassroomStudentListHandler_record_multi_student_score";
    public static final String AT_RECORD_CLASS_SCORE = "ClassroomStudentListHandler_record_class_score";
    public static final String AT_ADD_STUDENT_NOTE = "ClassroomStudentListHandler_add_student_note";

    /**
     * Copy of the selection given to the latest resetStudentScore call.
     */
    private List<Student> mResetScoreList;


    public ClassroomStudentListHandler(Fragment fragment) {
        super(fragment);
    }

    /**
     * Passes the subject's name, icon and ids along with the inherited subject_name and
     * mSubjectIcon; the creator extra is the current user id.
     */
    public void startClassReportActivity(Subject classInfo) {
        Intent intent = new Intent(mActivity, ReportActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("name", classInfo.getName());
        intent.putExtra("icon", classInfo.getIcon());
        intent.putExtra("create_by", getUserId());
        intent.putExtra("class_id", classInfo.getClass_id());
        intent.putExtra("class_subject_id", classInfo.getClass_subject_id());
        intent.putExtra("subject_name", subject_name);
        intent.putExtra("subject_icon", mSubjectIcon);
        startIdsActivity(intent);
    }

    /**
     * Shows a loading dialog, then requests the list for the current class, subject and user with
     * the AT_GET_STUDENT_NEW_LIST_ tag.
     */
    public void getClassStudentItemList() {
        startProgressDialog("加载中...");
        mActionCreator.getStudentListV3(AT_GET_STUDENT_NEW_LIST_, getClass_id(),
                getClass_subject_id(), getUserId());
    }

    /**
     * Chooses the path by runtime type. A Subject gets a class-wide reward, and a single Student
     * is wrapped in a one-element list. A List is cast to ArrayList<Student> without checking its
     * elements. Any other value, including null, matches no branch and nothing is sent.
     */
    public void rewardScore(Behavior behave, Object srcObj) {
        if (srcObj instanceof Subject) {
            rewardClassScore(behave, (Subject) srcObj);
        } else if (srcObj instanceof Student) {
            List<Student> listStudent = new ArrayList<>(1);
            listStudent.add((Student) srcObj);
            newRewardStudentScore(behave, listStudent);
        } else if (srcObj instanceof List) {
            newRewardStudentScore(behave, (ArrayList<Student>) srcObj);
        }
    }

    public void newRewardScore(Behavior behave, List<Student> srcObj) {
        newRewardStudentScore(behave, srcObj);
    }

    /**
     * Delegates to the inherited three-argument overload with the AT_NEW_REWARD_STUDENT_SCORE tag.
     */
    private void newRewardStudentScore(Behavior behavior, List<Student> studentList) {
        newRewardStudentScore(AT_NEW_REWARD_STUDENT_SCORE, behavior, studentList);
    }

    private void rewardStudentScore(Behavior behavior, List<Student> studentList) {
        rewardStudentScore(AT_REWARD_STUDENT_SCORE, behavior, studentList);
    }

    //发送对班级的评分
    private void rewardClassScore(Behavior behavior, Subject subject) {
        // The subject argument is not read; the current class subject id is used. The tag is the
        // same AT_REWARD_STUDENT_SCORE used for per-student rewards.
        mActionCreator.rewardClassScore(AT_REWARD_STUDENT_SCORE, getCreateBy(), getClass_subject_id(), behavior.getClass_behavior_id());
    }


    /**
     * Keeps its own copy of the selection in mResetScoreList before sending the student ids for
     * the current class and subject.
     */
    public void resetStudentScore(ArrayList<Student> selectList) {
        final int size = selectList.size();
        mResetScoreList = new ArrayList<>(size);
        mResetScoreList.addAll(selectList);

        startProgressDialog("重置中...");
        mActionCreator.resetStudentScore(AT_RESET_STUDENT_SCORE, getClass_id(), getClass_subject_id(), packStudentArray(selectList));
    }

    public void addStudentNote(String description, List<Student> studentList) {
        mActionCreator.addStudentNote(AT_ADD_STUDENT_NOTE,
                getClass_id(),
                getUserId(),
                getClass_subject_id(),
                description,
                packStudentArray(studentList));
    }

    /**
     * Wraps each id in its own object. For example, students 7 and 9 give a two-element array
     * whose objects each hold one "student_id" property.
     */
    private JsonArray packStudentArray(List<Student> selectList) {
        JsonArray jsonArray = new JsonArray();
        for (Student student : selectList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("student_id", student.getStudent_id());
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Each item's object is cast to ClassStudentBean, and each map pairs its student_id with the
     * current class_subject_id. The request uses the same reset tag as resetStudentScore but the
     * list-of-maps overload.
     */
    public void resetStudentScore2(ArrayList<ClassroomItemBean> selectList) {
        List<Map<String, String>> listMap = new ArrayList<>();
        for (ClassroomItemBean classroomItemBean : selectList) {
            ClassStudent.ClassStudentBean classStudent = (ClassStudent.ClassStudentBean) classroomItemBean.object;
            Map<String, String> map = new HashMap<>(2);
            map.put("student_id", classStudent.getStudent_id());
            map.put("class_subject_id", getClass_subject_id());

            listMap.add(map);
        }

        LogUtil.i("reset student score:" + listMap.toString());

        startProgressDialog("重置中...");
        mActionCreator.resetStudentScore(AT_RESET_STUDENT_SCORE, listMap);
    }

    /**
     * Writes the student scores first, then the subject score, both keyed by the class_subject_id
     * the server returned.
     */
    public void updateResetScoreToDb(ClassScoreIds object) {
        SubjectScoreIds classSubject = object.getSubject();
        String class_subject_id = classSubject.getClass_subject_id();
        List<StudentScoreIds> students = object.getStudents();
        StudentDaoHelper.updateScore(class_subject_id, students);
        SubjectDaoHelper.updateSubjectScore(classSubject);
    }

    /**
     * A null or empty list is only logged. Otherwise the students are copied into temp, so the
     * background write uses the list as it was when this method was called.
     */
    public void storeStudentToDb(ClassStudent studentList) {
        final List<Student> student_list = studentList.getStudent_list();
        if (student_list != null && student_list.size() != 0) {
            final Subject subject = studentList.getSubject();
            final String class_id = studentList.getSubject().getClass_id();

            final List<Student> temp = new ArrayList<>(student_list.size());
            temp.addAll(student_list);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String class_subject_id = subject.getClass_subject_id();

                    // Any existing row for this subject is deleted before the insert, so the
                    // stored subject is replaced.
                    if (SubjectDaoHelper.hasSubjectBySubjectId(class_subject_id)) {
                        SubjectDaoHelper.delete(class_subject_id);
                    }
                    SubjectDaoHelper.insert(subject);

                    for (Student stu : temp) {
                        // Changes go to a clone, leaving the source Student untouched. The id is
                        // normalised through Long, so "007" becomes "7"; a non-numeric id throws
                        // NumberFormatException on the worker thread.
                        Student bean = stu.clone();
                        String student_id = String.valueOf(Long.valueOf(stu.getStudent_id()));
                        bean.setStudent_id(student_id);
                        bean.setClass_id(class_id);
                        String name_class = stu.getName_class();
                        // name_letter holds the pinyin of name_class, as computed by PinYinUtil.
                        String letter = PinYinUtil.toPinyin(name_class);
                        bean.setName_letter(letter);
                        LogUtil.i("class room store db student:" + bean.toString() + ";src stu:" + stu.toString());
                        StudentDaoHelper.save(bean);
                        // The score row is built from the original student with this handler's
                        // class and subject ids, not the class id taken from studentList's
                        // subject.
                        StudentDaoHelper.saveScore(getStudentScore(stu));
                    }
                }
            }).start();
        } else {
            LogUtil.e("no student date to db :" + student_list);
        }
    }

    /**
     * Uses the same Long-based id normalisation as storeStudentToDb, so the score and student rows
     * carry the same id.
     */
    private StudentScore getStudentScore(Student stu) {
        StudentScore bean = new StudentScore();
        String student_id = String.valueOf(Long.valueOf(stu.getStudent_id()));
        bean.setScore(stu.getScore());
        bean.setClass_id(getClass_id());
        bean.setClass_subject_id(getClass_subject_id());
        bean.setStudent_id(student_id);
        return bean;
    }

    /**
     * Runs on the caller's thread. The student list may be null, and the log then reports a count
     * of 0.
     */
    @Override
    public ClassStudent getClassStudentItemListFromDb() {
        long l = System.currentTimeMillis();
        Subject subject = SubjectDaoHelper.query(getClass_subject_id());
        LogUtil.i("db query class subject :[" + getClass_subject_id() + "] ; " + subject.toString());
        List<Student> students = StudentDaoHelper.queryAllStudent(getClass_id(), getClass_subject_id());
        ClassStudent cs = new ClassStudent();
        cs.setSubject(subject);
        cs.setStudent_list(students);
        LogUtil.i("db query class student :[" + (students == null ? 0 : students.size()) + "] ; " + cs.toString());
        LogUtil.d("load class student list to db exec time;" + (System.currentTimeMillis() - l));
        return cs;
    }

    @Override
    public void updateRewardScoreToDb(ClassScoreIds reward) {
        SubjectScoreIds classSubject = reward.getSubject();
        List<StudentScoreIds> students = reward.getStudents();
        String class_subject_id = classSubject.getClass_subject_id();
        SubjectDaoHelper.updateSubjectScore(classSubject);
        StudentDaoHelper.updateScore(class_subject_id, students);
    }

    /**
     * Takes full Subject and Student objects instead of the id wrappers, and stores the student
     * scores under the current class subject id.
     */
    public void newUpdateRewardScoreToDb(Subject subject, List<Student> listStudents) {
        SubjectDaoHelper.updateSubjectScore(subject);
        StudentDaoHelper.updateStudentScore(getClass_subject_id(), listStudents);
    }
}
