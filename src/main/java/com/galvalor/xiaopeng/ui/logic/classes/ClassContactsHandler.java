/*
 * Drives the class contacts screen: it builds invite shares for teachers or parents and requests
 * unread-message tips and the class behavior list through a ClassActionCreator. It also caches
 * behaviors in the local database, where storeClassBehavior replaces this class's rows on a
 * background thread and the query methods read them back by class id. Class id, class subject id,
 * creator and user come from inherited handler state. initDependencies must run before the request
 * methods because it creates the action creator.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.BehaviorDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassReport;
import com.galvalor.xiaopeng.models.bean.ClassReportWrap;
import com.galvalor.xiaopeng.models.bean.ClassesAttendance;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentCreateActivity;
import com.galvalor.xiaopeng.ui.logic.invite.InviteHandler;
import com.galvalor.xiaopeng.ui.logic.invite.Share;
import com.galvalor.xiaopeng.ui.logic.invite.ShareClassBuilder;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 邀请操作的Handler
 */
public class ClassContactsHandler extends InviteHandler {

    private static final String CLASSNAME = "ClassContactsHandler";
    /**
     * Action type keys prefixed with the class name, e.g. "ClassContactsHandler_get_behave".
     */
    public static final String AT_GET_BEHAVE = CLASSNAME + "_get_behave";
    public static final String AT_GET_UNREAD_MSG = CLASSNAME + "_get_unread_msg";


    private ClassActionCreator mActionCreator;

    public ClassContactsHandler(Activity f) {
        super(f);
    }

    public ClassContactsHandler(Fragment f) {
        super(f);
    }

    public void inviteShare(boolean isInviteTeacher, ContactClassBean classGroup) {

        String class_name = classGroup.getClass_name();
        // Teacher invites use the teacher prefix and parent invites use the parent prefix; the
        // chosen value is both the builder id and the share id.
        String id = isInviteTeacher
                ? classGroup.getTeacher_prdfix()
                : classGroup.getParent_prdfix();
        classGroup.getClass_icon();

        ShareClassBuilder builder = new ShareClassBuilder(null, isInviteTeacher, id, class_name, getUserName());
        Share share = builder.builder();
        // Assigned after building, so the share's id is this prefix whatever builder() left in
        // that field.
        share.id = id;

        openInviteBoard(share);
    }

    /**
     * 添加学生
     */
    public void startAddStudentActivity() {
        Intent intent = new Intent(mActivity, StudentCreateActivity.class);
        startIdsActivity(intent);
    }

    /**
     * 便签
     */
    public void startNoticeListActivity() {
    }

    public void getContactUnReadMsgTipsData() {

        // No request is made when the user is not logged in, so no unread tips are fetched then.
        if (isLogin()) {
            mActionCreator.getContactUnReadMsgTipsData(AT_GET_UNREAD_MSG, getUserId());
        }
    }

    public void getBehaviorListInClass() {
        mActionCreator.getBehaveListClass(AT_GET_BEHAVE, getClass_id(), getUserId());
    }

    /**
     * Parses each group's class_group_id as an Integer, e.g. "3" and "15" give [3, 15]; a null or
     * non-numeric id throws NumberFormatException.
     */
    private List<Integer> getClassGroupIDList(List<ClassGroup> groupList) {
        ArrayList<Integer> idList = new ArrayList<Integer>();
        for (ClassGroup group : groupList) {
            Group groupInfo = group.getGroup_info();
            String class_group_id = groupInfo.getClass_group_id();
            idList.add(Integer.valueOf(class_group_id));
        }
        return idList;
    }

    /**
     * Produces one ClassReport per student in input order, all carrying the same behavior fields.
     */
    private List<ClassReport> getClassReportList(Behavior behavior, List<ClassesAttendance.StudentListBean> studentList) {
        ArrayList<ClassReport> reportList = new ArrayList<ClassReport>();
        for (ClassesAttendance.StudentListBean studentInfo : studentList) {
            String student_id = studentInfo.getStudent_id();
            reportList.add(getClassReport(behavior, student_id));
        }
        return reportList;
    }

    /**
     * Class-level record stamped with the current time, using the handler's own class id and no
     * student id.
     */
    private ClassReportWrap getClassReportWrap(Behavior behavior) {
        ClassReportWrap wrap = new ClassReportWrap();
        wrap.setCreate_by(getCreateBy());
        wrap.setClass_id(getClass_id());
        wrap.setCreate_at(DateUtil.getCurrentCreateAt());
        wrap.setClass_behavior_id(behavior.getClass_behavior_id());
        wrap.setClass_subject_id(getClass_subject_id());
        wrap.setClass_behavior_name(behavior.getName());
        wrap.setClass_behavior_icon(behavior.getIcon());
        wrap.setScore(behavior.getScore());
        wrap.setBehavior_type(behavior.getType());
        wrap.setStatus(behavior.getStatus());
        return wrap;
    }

    /**
     * Same fields as getClassReportWrap but built as a ClassReport, with the class id taken from
     * the caller instead of the handler.
     */
    private ClassReport getClassReportSubject(Behavior behavior, String class_id) {
        ClassReport report = new ClassReport();
        report.setCreate_by(getCreateBy());
        report.setClass_id(class_id);
        report.setCreate_at(DateUtil.getCurrentCreateAt());
        report.setClass_behavior_id(behavior.getClass_behavior_id());
        report.setClass_subject_id(getClass_subject_id());
        report.setClass_behavior_name(behavior.getName());
        report.setClass_behavior_icon(behavior.getIcon());
        report.setScore(behavior.getScore());
        report.setBehavior_type(behavior.getType());
        report.setStatus(behavior.getStatus());
        return report;
    }

    /**
     * Per-student record; unlike the two class-level builders, it sets no create_at time.
     */
    private ClassReport getClassReport(Behavior behavior, String student_id) {
        ClassReport report = new ClassReport();
        report.setCreate_by(getCreateBy());
        report.setStudent_id(student_id);
        report.setClass_id(getClass_id());
        report.setClass_behavior_id(behavior.getClass_behavior_id());
        report.setClass_subject_id(getClass_subject_id());
        report.setClass_behavior_name(behavior.getName());
        report.setClass_behavior_icon(behavior.getIcon());
        report.setScore(behavior.getScore());
        report.setBehavior_type(behavior.getType());
        report.setStatus(behavior.getStatus());
        return report;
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
     * 在后台线程中用新数据替换本班级的表现数据
     */
    public void storeClassBehavior(BehaviorWrap behaviorWrap) {
        // Both lists are read on the calling thread and captured as finals for the worker.
        final List<Behavior> negativeList = behaviorWrap.getNegativeList();
        final List<Behavior> positiveList = behaviorWrap.getPositiveList();
        // The thread is not joined, so the method returns before the rows are replaced; reads made
        // right afterwards may see old rows, no rows or only the negative ones.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // Deleting first makes the inserts replace this class's behaviors rather than add
                // to them; the log that follows reports whether any rows remain after the delete.
                BehaviorDaoHelper.deleteClassBehavior(getClass_id());
                LogUtil.i("behavior has data:" + hasBehaviorData() + ";class_id:" + getClass_id());
                BehaviorDaoHelper.insertList(negativeList);
                BehaviorDaoHelper.insertList(positiveList);
                LogUtil.i("behavior exe time :" + (System.currentTimeMillis() - start));
            }
        }).start();
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    /**
     * Returns a BehaviorWrap typed as Object, so callers must cast; it has the same shape that
     * storeClassBehavior consumes, with both lists read by class id.
     */
    public Object loadBehaviorDataFormDb() {

        List<Behavior> negativeList = BehaviorDaoHelper.queryNegative(getClass_id());
        List<Behavior> positiveList = BehaviorDaoHelper.queryPositive(getClass_id());
        BehaviorWrap behaviorWrap = new BehaviorWrap();
        behaviorWrap.setNegativeList(negativeList);
        behaviorWrap.setPositiveList(positiveList);

        LogUtil.i("load data form db:" + behaviorWrap.toString());
        return behaviorWrap;
    }
}
