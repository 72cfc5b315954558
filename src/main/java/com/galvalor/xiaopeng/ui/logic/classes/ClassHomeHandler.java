/*
 * Drives the class home screen: it sends class-list, exit-class and ads requests through
 * ClassActionCreator, each tagged with one of the AT_ action types, caches class and subject rows
 * in the local database, and opens the related screens. initDependencies builds the action creator
 * and the SystemHandler and LoginHandler helpers, so it must run before any request or
 * registration method. dispatchRegister and unDispatchRegister pair this handler's own
 * registration with that of both helpers. Leaving a class takes two calls: logoutClass remembers
 * the class id, and logOutClassToDb later deletes that class's rows. Each store method wipes all
 * class and subject rows before writing.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Ads;
import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.bean.Classes;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.IncomeActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginScannerByQrV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.InviteTeacherV5Activity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassHomeHandler extends BaseHandler {

    private static final String CLASSNAME = "ClassHomeHandler";
    /**
     * Each action type is the class name plus a suffix, for example
     * "ClassHomeHandler_get_list_class", which keeps these types apart from those of other
     * handlers.
     */
    public static final String AT_GET_LIST_CLASS = CLASSNAME + "_get_list_class";
    public static final String AT_LOGOUT_CLASS = CLASSNAME + "_logout_class";
    public static final String AT_GET_DEMO_CLASS_LIST = CLASSNAME + "_get_demo_class_list";
    public static final String AT_GET_LIST_ADS = CLASSNAME + "_get_list_ads";
    public static final String AT_CHECK_CLASS_HOME_DATA = CLASSNAME + "_check_class_home_data";
    public static final String AT_OBTAIN_RED_PACKET = CLASSNAME + "_obtain_redPacket";


    /**
     * Built in initDependencies and null until then, so calling a request method first throws a
     * NullPointerException.
     */
    private ClassActionCreator mActionCreator;
    private SystemHandler mSystemHandler;
    private LoginHandler mLoginHandler;

    public ClassHomeHandler(Activity activity) {
        super(activity);
    }


    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * 获取班级列表
     */
    public void getClassesList() {
        // The dialog opens before the request is sent, and the request carries the current user id
        // and login type.
        startProgressDialog("正在获取列表...");
        mActionCreator.getClassList(AT_GET_LIST_CLASS, getUserId(), UserModule.getInstance().getLoginType());
    }


    /**
     * Set only by the logged-in branch of logoutClass and read by logOutClassToDb, so that call
     * must come after logoutClass and before another logout replaces the id; it stays null if no
     * logout was sent.
     */
    private String mLogOutClassId;

    /**
     * 退出班级
     *
     * @param class_id 班级Id
     */
    public void logoutClass(String class_id) {
        // A logged-out user is sent to the login screen, and then no id is stored and no request
        // is sent.
        if (!isLogin()) {
            startLoginActivity();
        } else {
            startProgressDialog("退出中...");
            mLogOutClassId = class_id;
            mActionCreator.logOutClass(AT_LOGOUT_CLASS, class_id, getUserId());
        }
    }


    /**
     * 登录是否失效刷新
     */
    public void refreshUserToken() {
        mSystemHandler.refreshUserToken();
    }

    /**
     * 课堂
     */
    public void startClassroomActivity(ClassBean classes) {
        classes.getStu_num();
    }


    /**
     * 扫码登陆
     */
    public void startQRScannerLoginActivity() {
        Intent intent = new Intent(mActivity, LoginScannerByQrV5Activity.class);
        // The create and join screens below open through the same call, with the login helper and
        // the flag set to true.
        startActivityCheckLogin(intent, mLoginHandler, true);
    }

    public void startClassCreateActivity() {
        Intent intent = new Intent(mActivity, ClassCreatorV5Activity.class);
        startActivityCheckLogin(intent, mLoginHandler, true);
    }

    public void startJoinClassViaIDActivity() {
        Intent intent = new Intent(mActivity, ClassJoinViaIDActivity.class);
        startActivityCheckLogin(intent, mLoginHandler, true);
    }

    public void startTaskListActivity() {
        Intent intent = new Intent(mActivity, TaskListActivity.class);
        startIdsActivity(intent);
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
        mLoginHandler = new LoginHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mSystemHandler.dispatchRegisterHandler();
        mLoginHandler.dispatchRegisterHandler();
    }


    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mSystemHandler.unDispatchRegisterHandler();
        mLoginHandler.unDispatchRegisterHandler();
    }

    public void startConversationListActivity() {

    }

    /**
     * 编辑课堂行为集合
     *
     * @param classes 班级Bean
     */
    public void startEditBehaveActivity(ClassBean classes) {
        // The creator id comes from the current user when logged in and from the stored class
        // otherwise; a logged-out user with class "c1" created by "u9" passes "u9".
        String class_id = classes.getClass_id();
        String create_by;
        if (isLogin()) {
            create_by = getCreateBy();
        } else {
            create_by = classes.getCreate_by();
        }

        Intent intent = new Intent(mActivity, BehaviorListV5Activity.class);
        // The behavior list screen gets the tag "tag_edit_list" along with the class id and the
        // creator id as extras.
        intent.putExtra("tag", "tag_edit_list");
        intent.putExtra("class_id", class_id);
        intent.putExtra("create_by", create_by);
        startIdsActivity(intent);
    }

    /**
     * 管理学生
     */
    public void startStudentManagerActivity(ClassesDetail classesDetail) {


    }

    /**
     * 邀家长
     */
    public void startInviteParentsActivity(ClassBean classes) {

    }

    /**
     * 邀老师
     */
    public void startInviteTeacherActivity() {
        Intent intent = new Intent(mActivity, InviteTeacherV5Activity.class);
        // Unlike the other login-checked launches, this one passes no login helper.
        startActivityCheckLogin(intent, null);
    }

    /**
     * 邀老师
     */
    public void startInviteTeacherActivity(ClassBean classes) {


    }

    /**
     * 初始化数据
     */
    public void initInfo() {
        if (!isLogin()) {
        }
    }

    /**
     * 获取版本 更新需要用
     */
    public void getVersion() {
        LogUtil.i("get version ....");
        mSystemHandler.getVersion();
    }

    /**
     * 显示 版本更新对话框
     *
     * @param activity 调用的Activity
     */
    public void showVersionUpdateDialog(Activity activity) {
        mSystemHandler.showUpdateDialog(activity);
    }

    /**
     * 保存班级到数据库
     *
     * @param lClassBean 班级数据
     */
    public void storeClass(ArrayList<ClassBean> lClassBean) {
        // Both tables are cleared first, so the stored rows match the given list exactly; an empty
        // list leaves both tables empty.
        SubjectDaoHelper.deleteAll();
        ClassDaoHelper.deleteAll();
        ClassDaoHelper.saveClass(lClassBean);

        // Sized to the class count because each class yields exactly one Subject, built from that
        // class's own subject id and name.
        List<Subject> subjectList = new ArrayList<Subject>(lClassBean.size());
        for (ClassBean classBean : lClassBean) {
            LogUtil.i("store to db classes:" + classBean.toString());
            Subject subject = new Subject();
            subject.setClass_subject_id(classBean.getClass_subject_id());
            subject.setName(classBean.getSubject_name());
            subjectList.add(subject);
        }
        SubjectDaoHelper.save(subjectList);    }

    /**
     * 保存班级到数据库
     *
     * @param classesDetailList 班详细信息
     */
    public void storeClassDetail(ArrayList<ClassesDetail> classesDetailList) {

        // The list is copied before the thread starts, so later changes to the caller's list do
        // not change what gets stored.
        final List<ClassesDetail> temp = new ArrayList<ClassesDetail>(classesDetailList.size());
        temp.addAll(classesDetailList);
        // The database work runs on a new thread and this method returns at once, so a hasDataInDb
        // call made right afterwards can still see the old rows or none.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SubjectDaoHelper.deleteAll();
                ClassDaoHelper.deleteAll();
                for (ClassesDetail classesDetail : temp) {
                    Classes clazz = classesDetail.getClasses();

                    // transBean copies the class fields and adds the student count taken from the
                    // detail.
                    int count = classesDetail.getStudentNum();
                    ClassBean bean = transBean(clazz, count);
                    ClassDaoHelper.insert(bean);
                    LogUtil.i("store to db classes:" + clazz.toString());

                    List<Subject> subjectList = classesDetail.getSubjects();

                    // Each class's subject list is saved as given, unlike storeClass, which builds
                    // one Subject per class.
                    SubjectDaoHelper.save(subjectList);
                }

            }
        }).start();


    }


    /**
     * Maps a network Classes object plus a student count to a database row; no subject fields are
     * set here.
     */
    private ClassBean transBean(Classes clazz, int count) {
        ClassBean bean = new ClassBean();
        bean.setClass_id(clazz.getClass_id());
        bean.setCreate_by(clazz.getCreate_by());
        bean.setIcon_url(clazz.getIcon());
        bean.setGrade(clazz.getGrade());
        bean.setName(clazz.getName());
        bean.setParent_prefix(clazz.getParent_prefix());
        bean.setTeacher_prefix(clazz.getTeacher_prefix());
        bean.setStu_num(count);
        return bean;
    }

    /**
     * 从数据库中查询有没有数据
     *
     * @return true:有  false:无
     */
    public boolean hasDataInDb() {
        return ClassDaoHelper.hasClass();
    }

    /**
     * 从数据库中获取班级列表数据
     */
    public List<ClassesDetail> getClassesListFromDb() {
        // Rebuilds ClassesDetail objects from the stored rows by reversing transBean and attaching
        // the subjects from bean.getSubjects(); an empty table gives an empty list.
        List<ClassBean> list = ClassDaoHelper.queryAll();
        List<ClassesDetail> listD = new ArrayList<>(list.size());
        for (ClassBean bean : list) {
            LogUtil.i("db class:" + bean.toString());
            ClassesDetail detail = new ClassesDetail();
            Classes clazz = new Classes();
            clazz.setClass_id(bean.getClass_id());
            clazz.setName(bean.getName());
            clazz.setParent_prefix(bean.getParent_prefix());
            clazz.setTeacher_prefix(bean.getTeacher_prefix());
            clazz.setGrade(bean.getGrade());
            clazz.setIcon(bean.getIcon_url());
            clazz.setCreate_by(bean.getCreate_by());
            detail.setClasses(clazz);

            List<Subject> subjects = bean.getSubjects();
            LogUtil.i("db class subject:" + subjects);
            detail.setSubjects(subjects);

            detail.setStudentNum(bean.getStu_num());

            listD.add(detail);
        }
        return listD;
    }


    /**
     * 从数据库中删除已退出的班级
     */
    public void logOutClassToDb() {
        // The id is the one stored by the last logoutClass call, and it is used to remove both the
        // class row and all of its subjects.
        String class_id = mLogOutClassId;
        StudentDaoHelper.queryAllStudent(class_id);
        ClassDaoHelper.deleteClass(class_id);
        SubjectDaoHelper.deleteClassAllSubject(class_id);
    }


    /**
     * 获取广告列表
     */
    public void getListAds() {
        mActionCreator.getListAds(AT_GET_LIST_ADS);
    }

    /**
     * 广告点击跳转网页
     */
    public void startAdsWebActivity(Ads ads) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", ads.getUrl());
        intent.putExtra("title", ads.getTitle());
        // The NEW_TASK flag is added, and the launch passes false as its second argument, as
        // startWebActivity does.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }


    /**
     * 获取缓存中的广告
     *
     * @return 广告
     */
    public AdsList getCacheAds() {
        // This is null when no ads are cached, and isLoadAds relies on that.
        AdsList adsList = CacheCenterUtils.getAds();
        LogUtil.i("ads cache:" + adsList);
        return adsList;
    }


    /**
     * 跳转 web页面
     *
     * @param url
     * @param title
     */
    public void startWebActivity(String url, String title) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent, false);
    }

    /**
     * 按需显示获取金币的进度框
     */
    public void getUserBaseData(boolean isLoad) {
        // Only the progress dialog is shown here, and no request is sent.
        if (isLoad) {
            startProgressDialog("获取金币...");
        }
    }

    public void obtainRedPacket(String task_key) {
    }

    public void startClassSettingActivity(ClassBean classBean) {
        Intent intent = new Intent(mActivity, ClassSettingActivity.class);
        // The whole class bean goes to the settings screen under "clazz", together with the tag
        // "home".
        intent.putExtra("clazz", classBean);
        intent.putExtra("tag", "home");
        startIdsActivity(intent);
    }

    public boolean isLoadAds() {
        // The result is true only when the cache holds no ads, which means a fresh fetch through
        // getListAds is needed.
        if (getCacheAds()==null) {
            return true ;
        } else {
            return false;
        }
    }

    public void startIncomeActivity() {
        Intent intent = new Intent(mActivity, IncomeActivity.class);
        // The income screen is opened with isGold set to true.
        intent.putExtra("isGold",true);
        startIdsActivity(intent);
    }
}
