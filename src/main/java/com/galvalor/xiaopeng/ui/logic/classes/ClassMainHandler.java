/*
 * Drives the main class screen: it requests class and school lists, user base data, red packets
 * and activity feedback through ClassActionCreator, each tagged with an AT_ action type, and
 * caches class lists in the local database. initDependencies must run first, because it creates
 * the action creator and the SystemHandler that version checks, push id binding and registration
 * rely on. There are two storage paths. storeClass takes a flat ClassAndSchool list, and
 * storeClassData takes classes grouped by school. Each path wipes all class and subject rows,
 * saves the classes, then saves one Subject per class.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.ClassInfoBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolClassBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolInfoBean;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.ui.activity.common.LoginScannerByQrV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassMainHandler extends BaseHandler {

    private static final String CLASSNAME = "ClassMainHandler";
    /**
     * The types carry the "ClassMainHandler" prefix, so they stay distinct from ClassHomeHandler's
     * types even where the suffixes look alike.
     */
    public static final String AT_GET_CLASS_SCHOOL = CLASSNAME + "_get_class_school";
    public static final String AT_CHECK_USER_BASE_DATA = CLASSNAME + "_get_check_user_base_data";
    public static final String AT_OBTAIN_RED_PACKET = CLASSNAME + "_obtain_ren_packet";

    public static final String AT_ACTIVITY_FEED_BACK = CLASSNAME + "_activity_feed_back";

    public static final String AT_GET_SCHOOL_CLASS_DATA = CLASSNAME + "_get_school_class_data";

    private ClassActionCreator mActionCreator;

    private SystemHandler mSystemHandler;


    public ClassMainHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }


    public void getVersion() {
        mSystemHandler.getVersion();
    }

    public void getClassAndSchoolList() {
        mActionCreator.getClassAndSchoolList(AT_GET_CLASS_SCHOOL, getUserId());
    }

    public void getSchoolClassData() {
        mActionCreator.getSchoolClassData(AT_GET_SCHOOL_CLASS_DATA, getUserId());

    }

    /**
     * A logged-out user is sent to the login screen instead of the requested class, and the
     * user_id extra is added in both cases.
     */
    public void startActivity(Class clazz) {
        if (!isLogin()) {
            clazz = LoginV5Activity.class;
        }
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("user_id", getUserId());
        startActivity(intent);
    }


    /**
     * 扫码登陆
     */
    public void startQRScannerLoginActivity() {
        Intent intent = new Intent(mActivity, LoginScannerByQrV5Activity.class);
        // The scanner screen is opened with loginType "1"; the other launches below add no extras.
        intent.putExtra("loginType", "1");
        startActivity(intent);
    }

    public void startClassCreateActivity() {
        Intent intent = new Intent(mActivity, ClassCreatorV5Activity.class);
        startActivity(intent);
    }

    public void startJoinClassViaIDActivity() {
        Intent intent = new Intent(mActivity, ClassJoinViaIDActivity.class);
        startActivity(intent);
    }

    public void startInviteTeacherActivity() {
        Intent intent = new Intent(mActivity, InviteTeacherV5Activity.class);
        startActivity(intent);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mSystemHandler.dispatchRegisterHandler();
    }


    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
    }


    /**
     * 保存班级到数据库
     */
    public void storeClass(List<ClassAndSchool.ClassInfoBean> classInfoBeans) {
        // Clearing both tables first means the stored rows match only the given list.
        SubjectDaoHelper.deleteAll();
        ClassDaoHelper.deleteAll();
        List<ClassBean> lClassBean = transfer(classInfoBeans);
        ClassDaoHelper.saveClass(lClassBean);
        // One Subject is built per class entry, and each carries its class id along with its
        // subject id, name, icon and score.
        List<Subject> subjectList = new ArrayList<Subject>(classInfoBeans.size());
        for (ClassAndSchool.ClassInfoBean classBean : classInfoBeans) {
            LogUtil.i("store to db classes:" + classBean.toString());
            Subject subject = new Subject();
            subject.setClass_subject_id(classBean.getClass_subject_id());
            subject.setClass_id(classBean.getClass_id());
            subject.setName(classBean.getSub_name());
            subject.setIcon(classBean.getSub_icon());
            // The score is stored as a number here, while transfer stores the same score on
            // ClassBean as text.
            subject.setScore(classBean.getScore());
            subjectList.add(subject);
        }
        SubjectDaoHelper.save(subjectList);

    }


    /**
     * 保存班级到数据库
     */
    public void storeClassData(List<SchoolClassBean> schoolClassBeenList) {
        SubjectDaoHelper.deleteAll();
        ClassDaoHelper.deleteAll();

        List<ClassBean> lClassBean = new ArrayList<>();

        for (SchoolClassBean schoolClassBean : schoolClassBeenList) {
            // The school name of the enclosing group is copied onto every class in that group.
            SchoolInfoBean schoolInfoBean = schoolClassBean.school_info;
            List<ClassInfoBean> classInfoBeanList = schoolClassBean.classes;

            for (ClassInfoBean classInfoBean : classInfoBeanList) {

                ClassBean classBean = new ClassBean();
                classBean.setClass_subject_id(classInfoBean.class_subject_id);
                classBean.setSubject_name(classInfoBean.subject_name);
                // The subject icon and the class icon url are both taken from class_icon.
                classBean.setSub_icon(classInfoBean.class_icon);
                classBean.setScore(classInfoBean.score);

                classBean.setCreate_by(classInfoBean.create_by);
                classBean.setClass_id(classInfoBean.class_id);
                classBean.setName(classInfoBean.class_name);
                classBean.setIcon_url(classInfoBean.class_icon);
                classBean.setGrade(classInfoBean.grade_name);
                classBean.setSchool_name(schoolInfoBean.school_name);
                classBean.setStu_num(classInfoBean.student_num);

                classBean.setParent_prefix(classInfoBean.parent_prdfix);
                classBean.setTeacher_prefix(classInfoBean.teacher_prdfix);
                // is_Join is filled from is_creator in this path, but from getIs_join in transfer.
                classBean.setIs_Join(classInfoBean.is_creator);
                lClassBean.add(classBean);
            }
        }
        ClassDaoHelper.saveClass(lClassBean);
        List<Subject> subjectList = new ArrayList<>();
        for (ClassBean classBean : lClassBean) {
            Subject subject = new Subject();
            subject.setClass_subject_id(classBean.getClass_subject_id());
            subject.setClass_id(classBean.getClass_id());
            subject.setName(classBean.getSubject_name());
            subject.setIcon(classBean.getSub_icon());
            // The score is parsed back from text, for example "95" gives 95; a null or non-numeric
            // score throws NumberFormatException after the classes are already saved, so no
            // subjects are written.
            subject.setScore(Integer.parseInt(classBean.getScore()));
            subjectList.add(subject);
        }
        SubjectDaoHelper.save(subjectList);

    }

    /**
     * Converts the flat network entries to database rows; the score becomes text through
     * concatenation, so 95 becomes "95".
     */
    private List<ClassBean> transfer(List<ClassAndSchool.ClassInfoBean> classInfoBeans) {
        List<ClassBean> classBeans = new ArrayList<ClassBean>(classInfoBeans.size());
        for (ClassAndSchool.ClassInfoBean classInfoBean : classInfoBeans) {
            ClassBean classBean = new ClassBean();
            classBean.setClass_subject_id(classInfoBean.getClass_subject_id());
            classBean.setSubject_name(classInfoBean.getSub_name());
            classBean.setSub_icon(classInfoBean.getSub_icon());
            classBean.setScore(classInfoBean.getScore() + "");

            classBean.setCreate_by(classInfoBean.getCreate_by());
            classBean.setClass_id(classInfoBean.getClass_id());
            classBean.setName(classInfoBean.getName());
            classBean.setIcon_url(classInfoBean.getIcon());
            classBean.setGrade(classInfoBean.getGrade());
            classBean.setSchool_name(classInfoBean.getSchool_name());
            classBean.setStu_num(classInfoBean.getStudent_num());

            classBean.setParent_prefix(classInfoBean.getParent_prdfix());
            classBean.setTeacher_prefix(classInfoBean.getTeacher_prdfix());
            classBean.setIs_Join(classInfoBean.getIs_join());
            classBeans.add(classBean);
        }
        return classBeans;
    }


    /**
     * 获取成就
     */
    public void getUserBaseData() {
        String roleType;
        // Role type "1" is sent for a teacher and "2" for anyone else; activityFeedback uses the
        // same mapping.
        if (isTeacher()) {
            roleType = "1";
        } else {
            roleType = "2";
        }
        mActionCreator.getUserBaseData(AT_CHECK_USER_BASE_DATA, getUserId(), roleType);
    }

    public void obtainRedPacket(String task_key) {
        // The red packet request carries the user id and the task key under AT_OBTAIN_RED_PACKET.
        mActionCreator.obtainRedPacket(AT_OBTAIN_RED_PACKET, getUserId(), task_key);
    }


    public void activityFeedback(String activity_task_id, int isClickFeed) {
        String roleType;
        if (isTeacher()) {
            roleType = "1";
        } else {
            roleType = "2";
        }
        // The feedback request carries the task id, the role type and the click flag exactly as
        // given.
        mActionCreator.activityFeedback(AT_ACTIVITY_FEED_BACK, getUserId(), activity_task_id, roleType, isClickFeed);

    }

    /**
     * 绑定推送Id
     *
     * @param cIds 推送Id
     */
    public void addPushCId(String cIds, int devicesType) {
        // The push id and device type are passed on to SystemHandler unchanged.
        mSystemHandler.addJpushDeviceId(cIds, devicesType);
    }

}
