/*
 * Backs the edit screen for one student. getIntentIds reads the student id from the intent and
 * loads the score, name and icon from the local database. updateStudent and deleteStudent send
 * server requests through StudentActionCreator, and the caller applies the same change locally
 * afterwards with updateStudentToDb or deleteStudentToDb. student_id and mUpdateStudent are the
 * state shared between the request and the local write. So getIntentIds must run first, and
 * updateStudent must run before updateStudentToDb.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.StudentActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.GroupDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.ui.activity.common.PhotoEditorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.PinYinUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

public class StudentEditHandler extends BaseHandler {
    private StudentActionCreator mActionCreator;
    private final static String CLASSNAME = "StudentEditHandler";

    public final static String AT_GET_ICON_LIST = CLASSNAME + "_get_icon_list";
    public final static String AT_UPDATE = CLASSNAME + "_update";
    public final static String AT_DELETE = CLASSNAME + "_delete";

    /**
     * These four fields are filled by getIntentIds; if no local row matches, they keep their
     * defaults of null and 0.
     */
    private String student_id;
    private int score;
    private String name;
    private String icon;

    private Student mUpdateStudent;

    public StudentEditHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        student_id = intent.getStringExtra("student_id");
        Student student = StudentDaoHelper.queryStudent(student_id);
        // When no local row exists, score, name and icon keep whatever values they already had.
        if(student != null){
            score = student.getScore();
            name = student.getName_class();
            icon = student.getIcon_class();
        }
        return intent;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new StudentActionCreator(mDispatcher);
    }
    // 获取默认头像列表
    public void getStudentListIcon() {
        mActionCreator.getStudentListIcon(AT_GET_ICON_LIST);
    }

    // 更新学生
    public void updateStudent(String name) {

        if(!isLogin()){
            startLoginActivity();
        }else if (StringUtil.isNullOrEmpty(name)) {
            toast("姓名不能为空！");
        }else{
            // A fresh Student is built instead of editing the loaded row. The score is the one
            // loaded in getIntentIds, and the icon is mIcon, which stays null unless setIcon was
            // called.
            Student student = new Student();
            student.setName_class(name);
            student.setCreate_by(getCreateBy());
            student.setClass_id(getClass_id());
            student.setScore(score);
            student.setIcon_class(mIcon);
            student.setStudent_id(student_id);

            startProgressDialog("更新中...");
            // Kept so that updateStudentToDb can copy the submitted name and icon once the server
            // has accepted the update.
            mUpdateStudent = student;
            mActionCreator.updateStudent(AT_UPDATE,student);
        }
    }

    public void deleteStudent(){
        if(!isLogin()){
            startLoginActivity();
        }else {
            startProgressDialog("删除中...");
            // Without a student id the delete request is not sent, and only a failure toast is
            // shown.
            if(StringUtil.isNullOrEmpty(student_id)){
               toast("删除失败");
            }else{
                mActionCreator.deleteStudent(AT_DELETE,student_id,getClass_subject_id());
            }
        }
    }

    /**
     * Holds the icon chosen on this screen through setIcon; updateStudent sends this instead of
     * the loaded icon field.
     */
    private String mIcon;

    public void setIcon(String icon) {
        this.mIcon = icon;
    }

    /**
     * The local delete runs in this order: subject scores are updated from the given ids, then the
     * student row is removed, then its score row and its group membership, and finally the class
     * count drops by one.
     */
    public void deleteStudentToDb(SubjectScoreIds deleteSubjectScoreIds) {
        SubjectDaoHelper.updateSubjectScore(deleteSubjectScoreIds);
        StudentDaoHelper.deleteStudent(student_id);
        String csi = getClass_subject_id();
        // Without a class subject id, removing the student's score row is skipped.
        if(!StringUtil.isNullOrEmpty(csi)){
            StudentDaoHelper.deleteStudentScore(student_id,csi);
        }
        GroupDaoHelper.deleteMember(student_id);
        ClassDaoHelper.subtractClassStudentNum(getClass_id());
    }

    public void updateStudentToDb() {
        // Re-reading the stored row means only the name, the pinyin name letter and the icon
        // change, and every other column keeps its stored value.
        Student info = StudentDaoHelper.queryStudent(student_id);
        if(info != null){
            String name = mUpdateStudent.getName_class();
            String name_letter = PinYinUtil.toPinyin(name);
            info.setName_class(name);
            info.setName_letter(name_letter);
            String icon = mUpdateStudent.getIcon_class();
            // An empty submitted icon keeps the stored icon; mUpdateStudent must be non-null,
            // which means updateStudent has already run.
            if(!StringUtil.isNullOrEmpty(icon)){
                info.setIcon_class(icon);
            }
            StudentDaoHelper.updateStudent(info);
        }
    }

    public void startPhotoEditActivity() {
        Intent intent = new Intent(mActivity, PhotoEditorActivity.class);
        intent.putExtra("icon", getIcon());
        intent.putExtra("tag","student");
        // The screen starts for a result with request code 2, which the activity has to match when
        // the result comes back.
        startIdsActivityForResult(intent,2);
    }
}
