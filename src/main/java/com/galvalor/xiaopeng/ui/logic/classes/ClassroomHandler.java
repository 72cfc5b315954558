/*
 * Runs a classroom screen. It launches related activities with the current class's ids, sends
 * server requests through a ClassActionCreator tagged with this class's AT_ strings, and caches
 * the class's behaviors in the local database through BehaviorDaoHelper. initDependencies must run
 * before any request method, because it creates the action creator from the inherited dispatcher.
 * storeClassBehavior replaces stored behaviors on a background thread. loadBehaviorDataFormDb
 * reads them on the caller's thread and regroups them by tag id. Invite sharing builds a Share
 * from the selected class's teacher or parent prefix and opens the inherited invite board with it.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.BehaviorDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassReport;
import com.galvalor.xiaopeng.models.bean.ClassReportWrap;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentAttendanceActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentBindActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.ui.logic.invite.InviteHandler;
import com.galvalor.xiaopeng.ui.logic.invite.Share;
import com.galvalor.xiaopeng.ui.logic.invite.ShareClassBuilder;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教室 Handler
 */

public class ClassroomHandler extends InviteHandler {

    /**
     * Null until initDependencies runs, so getBehaveListClass, randomStudent and the
     * grouping-scheme methods fail if called earlier.
     */
    private ClassActionCreator mActionCreator;

    public static final String TAG_STUDENT = "isHaveStudent";

    /**
     * Action type strings passed as the first argument of the matching ClassActionCreator call,
     * one string per request kind below.
     */
    public static final String AT_GET_BEHAVE_LIST = "ClassroomHandler_get_behave_list";
    public static final String AT_RANDOM_STUDENT = "ClassroomHandler_get_random_student";
    public static final String AT_EDIT_GROUP_SCHEME = "ClassroomHandler_edit_group_scheme";
    public static final String AT_DELETE_GROUP_SCHEME = "ClassroomHandler_delete_group_scheme";

    private String class_name;

    private static final String CLASSNAME = "ClassroomHandler";

    public ClassroomHandler(Activity activity) {
        super(activity);
    }

    /**
     * Reads no extras from the launching intent and returns it unchanged; the ids used below come
     * from inherited getters.
     */
    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * The superclass runs first, and the action creator is then built on the inherited
     * mDispatcher.
     */
    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    /**
     * Passes the selected class name under the "class_name" extra; startIdsActivity is the
     * inherited launcher used by most methods here.
     */
    public void startAttendanceActivity() {
        Intent intent = new Intent(mActivity, StudentAttendanceActivity.class);
        intent.putExtra("class_name", getSelectedClassName());
        startIdsActivity(intent);
    }

    public void startAddStudentActivity() {
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }

    public void startConversationListActivity() {
    }

    /**
     * Opens the behavior list with tag "tag_edit_list", plus the current class id and creator id.
     */
    public void startEditBehaveActivity() {
        Intent intent = new Intent(mActivity, BehaviorListV5Activity.class);
        intent.putExtra("tag", "tag_edit_list");
        intent.putExtra("class_id", getClass_id());
        intent.putExtra("create_by", getCreateBy());
        startIdsActivity(intent);
    }

    public void startStudentBindActivity() {
        Intent intent = new Intent(mActivity, StudentBindActivity.class);
        startIdsActivity(intent);
    }

    /**
     * Requests the behavior list for the current user and class; the request carries
     * AT_GET_BEHAVE_LIST as its type.
     */
    public void getBehaveListClass() {
        mActionCreator.getBehaveListClassV5(AT_GET_BEHAVE_LIST, getUserId(), getClass_id());
    }

    /**
     * Parses each group's class_group_id string with Integer.valueOf, keeping input order; a
     * non-numeric id throws NumberFormatException.
     */
    private List<Integer> getClassGroupIDList(List<ClassGroup> groupList) {
        List<Integer> list = new ArrayList<>();
        for (ClassGroup classGroup : groupList) {
            Group group = classGroup.getGroup_info();
            String class_group_id = group.getClass_group_id();
            list.add(Integer.valueOf(class_group_id));
        }
        return list;
    }

    /**
     * Builds one ClassReport per student, all for the same behavior, in the student list's order;
     * an empty student list gives an empty result.
     */
    private List<ClassReport> getClassReportList(Behavior behavior, List<ClassesAttendance.StudentListBean> studentList) {
        List<ClassReport> reportList = new ArrayList<>();

        for (ClassesAttendance.StudentListBean studentInfo : studentList) {
            String student_id = studentInfo.getStudent_id();
            reportList.add(getClassReport(behavior, student_id));
        }

        return reportList;
    }

    /**
     * Copies the behavior's id, name, icon, score, type and status, together with the current
     * creator, class and subject ids and a creation time from DateUtil.
     */
    private ClassReportWrap getClassReportWrap(Behavior behavior) {
        ClassReportWrap classReport = new ClassReportWrap();
        classReport.setCreate_by(getCreateBy());
        classReport.setClass_id(getClass_id());
        classReport.setCreate_at(DateUtil.getCurrentCreateAt());
        classReport.setClass_behavior_id(behavior.getClass_behavior_id());
        classReport.setClass_subject_id(getClass_subject_id());
        classReport.setClass_behavior_name(behavior.getName());
        classReport.setClass_behavior_icon(behavior.getIcon());
        classReport.setScore(behavior.getScore());
        classReport.setBehavior_type(behavior.getType());
        classReport.setStatus(behavior.getStatus());
        return classReport;
    }

    /**
     * Same field copy as getClassReportWrap, but it produces a ClassReport for the given class_id
     * and sets no student id.
     */
    private ClassReport getClassReportSubject(Behavior behavior, String class_id) {
        ClassReport classReport = new ClassReport();
        classReport.setCreate_by(getCreateBy());
        classReport.setClass_id(class_id);
        classReport.setCreate_at(DateUtil.getCurrentCreateAt());
        classReport.setClass_behavior_id(behavior.getClass_behavior_id());
        classReport.setClass_subject_id(getClass_subject_id());
        classReport.setClass_behavior_name(behavior.getName());
        classReport.setClass_behavior_icon(behavior.getIcon());
        classReport.setScore(behavior.getScore());
        classReport.setBehavior_type(behavior.getType());
        classReport.setStatus(behavior.getStatus());
        return classReport;
    }

    /**
     * Per-student report; unlike getClassReportSubject, it sets no create_at.
     */
    private ClassReport getClassReport(Behavior behavior, String studnet_id) {

        ClassReport classReport = new ClassReport();
        classReport.setCreate_by(getCreateBy());
        classReport.setStudent_id(studnet_id);
        classReport.setClass_id(getClass_id());
        classReport.setClass_behavior_id(behavior.getClass_behavior_id());
        classReport.setClass_subject_id(getClass_subject_id());
        classReport.setClass_behavior_name(behavior.getName());
        classReport.setClass_behavior_icon(behavior.getIcon());
        classReport.setScore(behavior.getScore());
        classReport.setBehavior_type(behavior.getType());
        classReport.setStatus(behavior.getStatus());
        return classReport;
    }

    public boolean hasBehaviorData() {
        return BehaviorDaoHelper.hasData(getClass_id());
    }

    public List<Behavior> queryPositiveBehavior() {
        return BehaviorDaoHelper.queryPositive(getClass_id());
    }

    public List<Behavior> queryNegativeBehavior() {
        return BehaviorDaoHelper.queryNegative(getClass_id());
    }


    /**
     * Both lists are taken from the wrap before the thread starts. The method returns before the
     * writes finish, so a read issued right after it can see the table partway through the
     * replacement.
     */
    public void storeClassBehavior(BehaviorWrap behaviorWrap) {
        final List<Behavior> negativeList = behaviorWrap.getNegativeList();
        final List<Behavior> positiveList = behaviorWrap.getPositiveList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis();
                // Removes every stored behavior of this class before inserting, so behaviors
                // dropped from the new lists do not linger.
                BehaviorDaoHelper.deleteClassBehavior(getClass_id());

                LogUtil.i("behavior has data:" + hasBehaviorData() + ";class_id:" + getClass_id());
                BehaviorDaoHelper.insertList(negativeList);
                BehaviorDaoHelper.insertList(positiveList);
                LogUtil.i("behavior exe time :" + (System.currentTimeMillis() - l));

            }
        }).start();
    }

    /**
     * Runs the two queries on the caller's thread. The result is a List<BehaviorWrap> typed as
     * Object, so callers must cast it.
     */
    public Object loadBehaviorDataFormDb() {
        List<Behavior> positiveList = BehaviorDaoHelper.queryPositive(getClass_id());
        List<Behavior> negativeList = BehaviorDaoHelper.queryNegative(getClass_id());

        Map<String, List<Behavior>> mPositiveMapData = new HashMap<>();
        Map<String, List<Behavior>> mNegativeMapData = new HashMap<>();


        // Groups behaviors by tag id, keeping query order. For example, positive behaviors tagged
        // "2", "2" and "5" give {"2": [first, second], "5": [third]}.
        for (Behavior positiveBehavior : positiveList) {
            String tag = positiveBehavior.getTag_id();
            if (mPositiveMapData.get(tag) == null) {
                List<Behavior> behaviorList = new ArrayList<>();
                behaviorList.add(positiveBehavior);
                mPositiveMapData.put(tag, behaviorList);
            } else {
                mPositiveMapData.get(tag).add(positiveBehavior);
            }
        }
        for (Behavior negativeBehavior : negativeList) {
            String tag = negativeBehavior.getTag_id();
            if (mNegativeMapData.get(tag) == null) {
                List<Behavior> behaviorList = new ArrayList<>();
                behaviorList.add(negativeBehavior);
                mNegativeMapData.put(tag, behaviorList);
            } else {
                mNegativeMapData.get(tag).add(negativeBehavior);
            }
        }

        // one wrap per tag id, from 2 to 6
        List<BehaviorWrap> mList = new ArrayList<>();
        // Tags with no behaviors get a null list rather than an empty one, because Map.get returns
        // null. Behaviors whose tag is outside "2" to "6" are left out of the result.
        for (int i = 2; i <= 6; i++) {
            String tag = i + "";
            BehaviorWrap behaviorWrap = new BehaviorWrap();
            behaviorWrap.setTag_id(tag);
            behaviorWrap.setPositiveList(mPositiveMapData.get(tag));
            behaviorWrap.setNegativeList(mNegativeMapData.get(tag));
            mList.add(behaviorWrap);
        }
        return mList;
    }

    /**
     * A teacher invite uses the class's teacher prefix and a parent invite uses the parent prefix.
     * The same id is also written onto the built Share.
     */
    public void inviteShare(boolean isInviteTeacher) {
        String class_name = getSelectedClassName();
        String id = isInviteTeacher ? getSelectedClassTeacherPrdfix() : getSelectedClassParentPrdfix();
        ShareClassBuilder builder = new ShareClassBuilder(null, isInviteTeacher, id, class_name, getUserName());
        Share share = builder.builder();
        share.id = id;
        openInviteBoard(share);
    }

    /**
     * Bundles the selected class's icon, name, prefixes, grade, school, id and creator into the
     * "clazz" extra, with tag "class_home".
     */
    public void startClassSettingActivity() {
        ClassAndSchool.ClassInfoBean classInfoBean = new ClassAndSchool.ClassInfoBean();
        classInfoBean.setIcon(getSelectedClassIcon());
        classInfoBean.setName(getSelectedClassName());
        classInfoBean.setTeacher_prdfix(getSelectedClassTeacherPrdfix());
        classInfoBean.setParent_prdfix(getSelectedClassParentPrdfix());
        classInfoBean.setGrade(getSelectedGrade());
        classInfoBean.setSchool_name(getSelectedSchoolName());
        classInfoBean.setClass_id(getClass_id());
        classInfoBean.setCreate_by(getSelectedClsaaCreateBy());

        Intent intent = new Intent(mActivity, ClassSettingActivity.class);
        intent.putExtra("clazz", classInfoBean);
        intent.putExtra("tag", "class_home");
        startIdsActivity(intent);
    }


    /**
     * Unlike the launchers above, this and startJoinClassViaIDActivity use startActivity instead
     * of startIdsActivity.
     */
    public void startClassCreateActivity() {
        Intent intent = new Intent(mActivity, ClassCreatorV5Activity.class);
        startActivity(intent);
    }

    public void startJoinClassViaIDActivity() {
        Intent intent = new Intent(mActivity, ClassJoinViaIDActivity.class);
        startActivity(intent);
    }

    /**
     * mType, id and option are passed through unchanged, together with the user id and the current
     * class subject id.
     */
    public void randomStudent(String mType, String id, String option) {
        mActionCreator.randomStudent(AT_RANDOM_STUDENT, getUserId(),
                mType, id, getClass_subject_id(), option);
    }

    /**
     * Scheme edits and deletions are both sent with the user id and the current class subject id.
     */
    public void editGroupingScheme(String groupingSchemeId, String schemeName) {
        mActionCreator.editGroupingScheme(AT_EDIT_GROUP_SCHEME, getUserId(), getClass_subject_id(), groupingSchemeId, schemeName);
    }

    public void deleteGroupingScheme(String groupingSchemeId) {
        mActionCreator.deleteGroupingScheme(AT_DELETE_GROUP_SCHEME, getUserId(), getClass_subject_id(), groupingSchemeId);
    }
}
