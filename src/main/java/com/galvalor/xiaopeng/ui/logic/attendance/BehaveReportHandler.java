/*
 * Drives the behaviour-report screen for teachers and parents. It picks the subject and date
 * filters, requests report pages through an AttendanceActionCreator and groups the results by day
 * for display. Role, report type, icon and target ids come from the launching Intent in
 * getIntentIds. The parent's child and class ids are restored from CacheCenterUtils in the
 * constructor and can be replaced with setNewChildClass. The current subject and date SelectObj
 * values are shared state that every report request reads, so they must be set before
 * getAttendanceReport or getReport. It also starts the pay-selection and web screens for the
 * subscription and advert features.
 */
package com.galvalor.xiaopeng.ui.logic.attendance;

import android.app.Activity;
import android.content.Intent;

import com.galvalor.xiaopeng.actions.actionCreator.AttendanceActionCreator;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.models.bean.ChildReportV5;
import com.galvalor.xiaopeng.models.bean.ClassReportDetail;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.DateReport;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.models.bean.SubjectScoreIds;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentPaySelectActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaveReportHandler extends BaseHandler {

    private static final String CLASSNAME = BehaveReportHandler.class.getSimpleName();

    public static final String TYPE = "type";

    public static final String AT_GET_CLASS_REPORT = CLASSNAME + "_get_class_report";
    public static final String AT_CLASS_ATTENDANCE_REPORT = CLASSNAME + "_class_attendance_report";
    public static final String AT_CHILD_REPORT_SUP_STATUS = CLASSNAME + "_child_report_sup_status";
    public static final String AT_GET_CHILD_REPORT = CLASSNAME + "_get_child_report";
    public static final String AT_GET_SUBSCRIBE_AD_LIST = CLASSNAME + "_get_subscribe_ad_list";
    public static final String AT_STUDENT_ATTENDANCE_REPORT = CLASSNAME + "_student_attendance_report";
    public static final String AT_CLASS_ATTENDANCE_REPORT_DELETE = CLASSNAME + "_class_attendance_report_delete";
    public static final String AT_CLASS_ATTENDANCE_REPORT_SEND_COMMENT = CLASSNAME + "_class_attendance_report_send_comment"; // 发送评论
    public static final String AT_GET_CHILD_REPORT_SUBSCRIBE_LIST = CLASSNAME + "_get_child_report_sup_subscribe_list"; // 订阅列表

    /**
     * These are the values of the TYPE extra; a missing extra defaults to TYPE_STUDENT.
     */
    public static final int TYPE_CLASS = 0x00;
    public static final int TYPE_STUDENT = 0x01;

    private boolean isClassReport;

    private String mIcon;

    private String mName;

    private String mSubjectIcon;

    private boolean isOwnSubject;

    private String mSubjectName;

    private String child_id;
    private String student_id;

    /**
     * This list is static, so every instance shares it, and each addSubjectList or setSubjectList
     * call clears and rebuilds it for all of them.
     */
    private static List<SelectObj> mSubjectList = new ArrayList<>();

    private List<SelectObj> mDateList = new ArrayList<>();

    private SelectObj mCurrentSelectedSubject;

    private SelectObj mCurrentSelectedDate;

    private AttendanceActionCreator mActionCreator;

    List<DateReport> mDateReportArrayList = new ArrayList<>();

    /**
     * Maps a "yyyy-MM-dd" day string to its group, so paging in more reports adds to an existing
     * day's group.
     */
    private Map<String, DateReport> mDataReportMap = new HashMap<>();

    public String getmSubjectName() {
        return mSubjectName;
    }

    public SelectObj getCurrentSelectedSubject() {
        return mCurrentSelectedSubject;
    }

    public SelectObj getCurrentSelectedDate() {
        return mCurrentSelectedDate;
    }

    public boolean isClassReport() {
        return isClassReport;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getName() {
        return mName;
    }

    public String getSubjectIcon() {
        return mSubjectIcon;
    }

    public BehaveReportHandler(Activity activity) {
        // The default date filter depends on role: id "2" for teachers and id "1" for parents.
        // These match the pre-checked entries in getDateList and getParentDateList.
        super(activity);
        if (isTeacher()) {
            mCurrentSelectedDate= new SelectObj(1, "2", "本周", true, null);
        } else {
            mCurrentSelectedDate= new SelectObj(1, "1", "默认", true, null);
        }
        // This reads the last saved parent child and class, so getReport can be called before any
        // new selection is made.
        loadChildClass();
    }
    private ChildClass mParentCheckChild; //子班级关联
    private ChildClass.ChildClassInfo mParentCheckClass; //父班级关联

    //<editor-fold desc="加载上一次班级关联信息">
    private String mClassId;
    private String mChildId;
    private String mClassName;
    private String mChildName;


    public String getmClassId() {
        return mClassId;
    }

    public String getmChildId() {
        return mChildId;
    }

    public String getClassName(){return mClassName;}

    public String getChildName(){return mChildName;}


    private void loadChildClass() {
        mParentCheckChild = CacheCenterUtils.getParentCheckChild();
        mParentCheckClass = CacheCenterUtils.getParentCheckClass();
        mClassId = CacheCenterUtils.getParentCheckClassID();
        mChildId = CacheCenterUtils.getParentCheckChildID();
        LogUtil.d("load check:" + (mParentCheckChild == null ? "null" : mParentCheckChild.toString())
                + ";class:" + (mParentCheckClass == null ? "null" : mParentCheckClass.toString()));
    }

    //</editor-fold>

    @Override
    public Intent getIntentIds(Intent i) {
        // The report counts as a class report only when the TYPE extra equals TYPE_CLASS.
        isClassReport = (i.getIntExtra(TYPE, TYPE_STUDENT) == TYPE_CLASS);
        mIcon = i.getStringExtra("icon");
        mName = i.getStringExtra("name");
        if (isTeacher()) {
            mSubjectIcon = i.getStringExtra("subject_icon");
            mSubjectName = UserModule.getInstance().getCurSubName();
            if (!isClassReport) {
                student_id = i.getStringExtra("student_id");
            }
            // A teacher's starting subject is the current class subject, owned by getCreateBy(),
            // so isOwnSubject starts true.
            mCurrentSelectedSubject = new SelectObj(0, getClass_subject_id(), mSubjectName, true, getCreateBy());
            setOwnSubject(true);
            // With null both calls clear the shared list and leave only mCurrentSelectedSubject in
            // it, so a teacher starts with a one-entry subject list.
            addSubjectList(null);
            setSubjectList(null);
        } else {
            // Parents start on subject id "0", the "全部" entry, and the report is for the child_id
            // from the Intent.
            mCurrentSelectedSubject = new SelectObj(0, "0", "全部", true, getCreateBy());
            child_id = i.getStringExtra("child_id");
            setOwnSubject(false);
            addSubjectList(null);
        }
        return i;
    }

    /**
     * 获取当前科目列表
     *
     * @return
     */
    public List getSubjectList() {
        return mSubjectList;
    }

    /**
     * 是否选中的自己的科目
     *
     * @return
     */
    public boolean isOwnSubject() {
        return isOwnSubject;
    }

    public void setOwnSubject(boolean ownSubject) {
        isOwnSubject = ownSubject;
    }

    /**
     * 设置选中的科目对象
     */
    public void setSelectedSubject(SelectObj selectObj) {
        // Ownership is decided by comparing the owner with getCreateBy(). The "全部" entry from
        // setSubjectList has owner "-1", and entries from addSubjectList have a null owner, so
        // both count as not own.
        if (getCreateBy().equals(selectObj.getOwner())) {
            setOwnSubject(true);
        } else {
            setOwnSubject(false);
        }
        mCurrentSelectedSubject = selectObj;
    }

    /**
     * 设置当前选择的日期
     *
     * @param selectObj
     */
    public void setSelectedDate(SelectObj selectObj) {
        mCurrentSelectedDate = selectObj;
    }

    /**
     * <p>添加转换之后多科目
     */
    public void addSubjectList(List<ChildReportV5.SubjectBean> subjects){
        // Entries are matched to the current subject by class_subject_id. If none matches, the
        // leading "全部" entry is checked instead. A null or empty list leaves only the current
        // subject.
        mSubjectList.clear();
        if (subjects != null && subjects.size() > 0) {
            boolean isFind = false;
            for (ChildReportV5.SubjectBean sj : subjects) {
                //标记当前选中科目
                boolean checked = false;
                if (sj.getClass_subject_id().equals(mCurrentSelectedSubject.getId())) {
                    checked = true;
                    isFind = true;
                }
                mSubjectList.add(new SelectObj(0, sj.getClass_subject_id(), sj.getName(), checked, null));
            }
            mSubjectList.add(0, new SelectObj(0, "0", "全部", !isFind, null));
        } else {
            mSubjectList.add(mCurrentSelectedSubject);
        }
    }


    /**
     * 设置科目列表，并标记当前选中科目
     *
     * @param subjects
     */
    public void setSubjectList(List<Subject> subjects) {
        // Unlike addSubjectList, the current subject is matched by name and each entry keeps its
        // owner. That owner is what setSelectedSubject uses to decide isOwnSubject.
        mSubjectList.clear();
        if (subjects != null && subjects.size() > 0) {
            boolean isFind = false;
            for (Subject sj : subjects) {
                //标记当前选中科目
                boolean checked = false;
                if (sj.getName().equals(mCurrentSelectedSubject.getName())) {
                    checked = true;
                    isFind = true;
                }
                mSubjectList.add(new SelectObj(0, sj.getClass_subject_id(), sj.getName(), checked, sj.getOwner()));
            }
            mSubjectList.add(0, new SelectObj(0, "0", "全部", !isFind, "-1"));
        } else {
            mSubjectList.add(mCurrentSelectedSubject);
        }
    }

    /**
     * 获取日期列表
     */
    public List<SelectObj> getDateList() {
        // Both date lists fill the same mDateList and only when it is empty. Whichever of this
        // method and getParentDateList runs first decides the entries for the life of the handler.
        if (mDateList.size() == 0) {
            mDateList.add(new SelectObj(1, "1", "今天", false, null));
            mDateList.add(new SelectObj(1, "2", "本周", true, null));
            mDateList.add(new SelectObj(1, "3", "上周", false, null));
            mDateList.add(new SelectObj(1, "4", "本月", false, null));
            mDateList.add(new SelectObj(1, "5", "上月", false, null));
        }
        return mDateList;
    }

    /**
     * Parent ids are shifted by one compared with the teacher list: "1" is 默认 and "3" is 本周, so
     * the id sent as a filter depends on which list was built.
     */
    public List<SelectObj> getParentDateList() {
        if (mDateList.size() == 0) {
            mDateList.add(new SelectObj(1, "1", "默认", true, null));
            mDateList.add(new SelectObj(1, "2", "今天", false, null));
            mDateList.add(new SelectObj(1, "3", "本周", false, null));
            mDateList.add(new SelectObj(1, "4", "上周", false, null));
            mDateList.add(new SelectObj(1, "5", "本月", false, null));
            mDateList.add(new SelectObj(1, "6", "上月", false, null));
        }
        return mDateList;
    }

    public void getAttendanceReport(int limit, int page) {
        startProgressDialog("获取报告中...");
        // Teachers send an empty student id for a class report and student_id for a student
        // report. Parents send the child_id from the Intent. In both cases the current subject id
        // and date id are passed as filters.
        if (isTeacher()) {
            mActionCreator.getClassReportList(AT_GET_CLASS_REPORT
                    , getClass_id(), isClassReport ? "" : student_id, mCurrentSelectedSubject.getId(), limit, page, mCurrentSelectedDate.getId());
        } else {
            mActionCreator.getChildReportList(AT_CLASS_ATTENDANCE_REPORT
                    , child_id, mCurrentSelectedSubject.getId(), limit, page, mCurrentSelectedDate.getId());
        }
     }

    public void getReport(int limit, int page){
        startProgressDialog("获取报告中...");
        // This call uses the restored or chosen mChildId and mClassId, not the child_id from the
        // Intent.
        mActionCreator.getChildReportV5(AT_GET_CHILD_REPORT
                , getUserId(), mChildId, mClassId, mCurrentSelectedSubject.getId(), mCurrentSelectedDate.getId(),limit,page);
    }

    public void deleteReport(String class_report_id) {
        mActionCreator.deleteReport(AT_CLASS_ATTENDANCE_REPORT_DELETE, class_report_id);
    }

    public void sendComment(String context) {
        // Empty text only shows a toast and sends nothing. The comment is tied to student_id, the
        // class id and the current subject id.
        if (StringUtil.isNullOrEmpty(context)) {
            toast("内容不能为空!");
        } else {
            mActionCreator.sendComment(AT_CLASS_ATTENDANCE_REPORT_SEND_COMMENT, context, getCreateBy(), student_id, getClass_id(), mCurrentSelectedSubject.getId());
        }
    }

    //<editor-fold desc="由最早加载时获取的按照时间排序的报告拆分成按照日期按时间排序的报告">
    @Deprecated
    public List<DateReport> getDateReport(List<ClassReportDetail.ReportInfo> reports, boolean reset){
        // Groups reports into mDateReportArrayList, appending to the first group whose day
        // matches, otherwise adding a new group. Groups keep the order in which their days first
        // appear. The returned list is the field itself, so it changes on later calls.
        if(reset){
            mDateReportArrayList.clear();
        }
        LogUtil.i("getDateReport src reports:"+reports.size());
        for(ClassReportDetail.ReportInfo info:reports){
            String create_at = info.getCreate_at();
            String date = DateUtil.getDate(create_at);
            boolean needAdd=true;
            if(mDateReportArrayList.size()>0) {
                for (DateReport dr : mDateReportArrayList) {
                    LogUtil.i("getDateReport:getDate:" + dr.getDate()+";equals:"+dr.getDate().equals(date));
                    if(dr.getDate().equals(date)){
                        dr.getReports().add(info);
                        needAdd=false;
                        break;
                    }
                }
            }
            if(needAdd){
                DateReport dateReport=new DateReport();
                dateReport.setDate(date);
                dateReport.getReports().add(info);
                mDateReportArrayList.add(dateReport);
            }
        }

        for(DateReport dr:mDateReportArrayList){
            LogUtil.i("getDateReport target total:"+mDateReportArrayList.size()+";date:"+dr.getDate() +";size:"+dr.getReports().size());
        }

        return mDateReportArrayList;
    }

    /**
     * isFirst empties the day map so a first page starts fresh. Later pages add to the day groups
     * already there, so the same report passed twice appears twice.
     */
    public List<DateReport> getDateReportNew(List<ClassReportDetail.ReportInfo> reports, boolean isFirst){
        if (isFirst){
            mDataReportMap.clear();
        }
        for(ClassReportDetail.ReportInfo info:reports){
            String create_at = info.getCreate_at();
            String date = DateUtil.getDate(create_at);
            if(mDataReportMap.get(date) == null){
                DateReport dateReport=new DateReport();
                dateReport.setDate(date);
                dateReport.getReports().add(info);
                mDataReportMap.put(date,dateReport);
            }else{
                mDataReportMap.get(date).getReports().add(info);
            }
        }
        // A new list is built on each call, but its DateReport objects are the ones stored in the
        // map.
        List<DateReport> DateReportArrayList = new ArrayList<>();
        for (Map.Entry<String, DateReport> d : mDataReportMap.entrySet()){
            DateReportArrayList.add(d.getValue());
        }
        //按照日期排序，从近到远
        Collections.sort(DateReportArrayList, new Comparator<DateReport>() {
            @Override
            public int compare(DateReport o1, DateReport o2) {
                // Newer days sort first: a later "yyyy-MM-dd" makes compare return -1. If either
                // date fails to parse, the pair compares as equal.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date0 = sdf.parse(o1.getDate());
                    Date date1 = sdf.parse(o2.getDate());
                    if (date0.getTime() > date1.getTime()){
                        return -1;
                    }else  if (date0.getTime() < date1.getTime()){
                        return 1;
                    }else{
                        return 0;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return DateReportArrayList;
    }
    //</editor-fold>

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Every request method below uses mActionCreator, so this must run before any of them.
        mActionCreator = new AttendanceActionCreator(mDispatcher);
    }

    public String getUmengString() {
        // Picks one of four event keys by role (teacher or parent) and report type (class or
        // student).
        return isTeacher() ? (isClassReport() ? "TE_REPORT_CLASS_AC" : "TE_REPORT_STUDENT_AC") : (isClassReport() ? "PA_REPORT_CLASS_AC" : "PA_REPORT_STUDENT_AC");
    }


    public void updateReportScoreToDb(ClassScoreIds object) {
        SubjectScoreIds subjectScoreIds = object.getSubject();
        List<StudentScoreIds> studentScoreIdses = object.getStudents();
        String subjectId = subjectScoreIds.getClass_subject_id();

        // The subject score is written first. The student scores are then stored under that same
        // class subject id.
        SubjectDaoHelper.updateSubjectScore(subjectScoreIds);
        StudentDaoHelper.updateScore(subjectId, studentScoreIdses);
    }

    /**
     * Replaces the parent's child and class selection along with the names later put into the
     * pay-selection Intent.
     */
    public void setNewChildClass(ChildClass childClass, ChildClass.ChildClassInfo classInfo) {
        mParentCheckChild = childClass;
        mParentCheckClass = classInfo;
        mChildId = childClass.getChild_id();
        mClassId = classInfo.getClass_id();
        mClassName = classInfo.getName();
        mChildName = childClass.getName_home();
    }

    /**
     * This overload changes only the two ids. The names and the ChildClass objects keep their
     * earlier values.
     */
    public void setNewChildClass(String childId, String classId) {
        mChildId = childId;
        mClassId = classId;
    }

    //<editor-fold desc="儿童行为报告订阅">
    public void addChildReportSupStatus(){
        mActionCreator.addChildReportSupStatus(AT_CHILD_REPORT_SUP_STATUS,getUserId());
    }

    /**
     * 订阅数据
     */
    public void newChildReportSubscribeList(){
        startProgressDialog("获取数据中...");
        mActionCreator.newChildReportSubscribeList(AT_GET_CHILD_REPORT_SUBSCRIBE_LIST);
    }

    /**
     * 点击订阅开转到选择订阅项界面
     */
    public void startPaySelectActivity(ReportSubscribeBean SubscribeData){
        // The pay screen receives the current child and class ids, their names and the chosen
        // subscription bean.
        Intent intent = new Intent(mActivity, ParentPaySelectActivity.class);
        intent.putExtra("child_id",mChildId);
        intent.putExtra("class_id",mClassId);
        intent.putExtra("class_name",mClassName);
        intent.putExtra("child_name",mChildName);
        intent.putExtra("Subscribe",SubscribeData);
        startIdsActivity(intent);
    }

    /**
     * 广告位
     */
    public void getSubscribeAdvertyList(){
        mActionCreator.getSubscribeAdvertyList(AT_GET_SUBSCRIBE_AD_LIST);
    }

    /**
     * 打开webView给广告提供点击操作
     * @param url
     */
    public void startWebActivity(String url,String title) {
        Intent i = new Intent(mActivity, WebActivity.class);
        i.putExtra("url", url);
        i.putExtra("title", title);
        // FLAG_ACTIVITY_NEW_TASK starts the web page in a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(i, false);
    }



    //</editor-fold>
}
