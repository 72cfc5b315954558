/*
 * Drives the class list screen of an Activity: it sends network requests through a
 * ClassActionCreator and tags each with one of the public AT_ keys, so the reply can be matched
 * when it comes back through the dispatcher. It also opens the related screens, copies the fetched
 * class list into a local database and rebuilds the list from there. initDependencies must run
 * before any request or screen method, since it creates the action creator and the nested system
 * and login handlers. dispatchRegister and unDispatchRegister pass registration on to those nested
 * handlers. Leaving a class takes two steps: logoutClass remembers the class id, and
 * logOutClassToDb later removes that class from the database.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;
import com.galvalor.xiaopeng.data.local.daoHelper.ClassDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.StudentDaoHelper;
import com.galvalor.xiaopeng.data.local.daoHelper.SubjectDaoHelper;
import com.galvalor.xiaopeng.models.bean.Ads;
import com.galvalor.xiaopeng.models.bean.Classes;
import com.galvalor.xiaopeng.models.bean.ClassesDetail;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.common.LoginScannerByQrV5Activity;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorListV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassCreatorV5Activity;
import com.galvalor.xiaopeng.ui.activity.teacher.ClassJoinViaIDActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;
import com.galvalor.xiaopeng.ui.logic.user.SystemHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassesListHandler extends BaseHandler {
    /**
     * Action tags: each request carries one of these so its reply can be told apart from the
     * others on the shared dispatcher.
     */
    public static final String AT_GET_CLASS_LIST = "ClassesListHandler_get_class_list";
    public static final String AT_LOGOUT_CLASS = "ClassesListHandler_logout_class";
    public static final String AT_GET_LIST_ADS = "ClassesListHandler_get_list_ads";
    public static final String AT_GET_DEMO_CLASS_LIST = "ClassesListHandler_get_demo_class_list";
    private static final String CLASSNAME = "ClassesListHandler";
    private ClassActionCreator mActionCreator;
    /**
     * Id of the class last passed to logoutClass and read later by logOutClassToDb, so only the
     * most recent request is remembered.
     */
    private String mLogOutClassId;
    private LoginHandler mLoginHandler;
    private SystemHandler mSystemHandler;

    public ClassesListHandler(Activity activity) {
        super(activity);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // No extra ids are added; the intent is returned unchanged.
        return intent;
    }

    public void getClassesList() {
        // Only a logged-in user can fetch the list; otherwise a toast is shown and neither the
        // progress dialog nor the request starts.
        if (isLogin()) {
            startProgressDialog("正在获取列表...");
            mActionCreator.getClassList(AT_GET_CLASS_LIST, getUserId(), UserModule.getInstance().getLoginType());
        } else {
            toast("请登录！！！");
        }
    }

    public void startPersonalActivity() {
    }

    public void logoutClass(String class_id) {
        // Without a login the user is sent to the login screen, and no class id is stored.
        if (!isLogin()) {
            startLoginActivity();
        } else {
            startProgressDialog("退出中...");
            // Stored before the request goes out, so that logOutClassToDb can later delete the
            // same class.
            mLogOutClassId = class_id;
            mActionCreator.logOutClass(AT_LOGOUT_CLASS, class_id, getUserId());
        }
    }

    public void refreshUserToken() {
        mSystemHandler.refreshUserToken();
    }

    /**
     * 打开扫描登录界面
     */
    public void startQRScannerLoginActivity() {
        // The QR login, class creation and join-by-id screens all go through
        // startActivityCheckLogin with the shared login handler, unlike the behavior and ads
        // screens, which start directly.
        startActivityCheckLogin(new Intent(mActivity, LoginScannerByQrV5Activity.class), mLoginHandler, true);
    }

    /**
     * 打开创建班级界面
     */
    public void startClassCreateActivity() {
        startActivityCheckLogin(new Intent(mActivity, ClassCreatorV5Activity.class), mLoginHandler, true);
    }

    /**
     * 打开通过ID加入班级界面
     */
    public void startJoinClassViaIDActivity() {
        startActivityCheckLogin(new Intent(mActivity, ClassJoinViaIDActivity.class), mLoginHandler, true);
    }

    @Override
    public void initDependencies() {
        // The base setup runs first, and only then is mDispatcher passed to the action creator.
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
        mSystemHandler = new SystemHandler(mActivity);
        mLoginHandler = new LoginHandler(mActivity);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        // The nested handlers register after this one, and unDispatchRegister unregisters them in
        // the same order, so each registration has a matching removal.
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
     * 打开编辑行为
     *
     * @param classesDetail
     */
    public void startEditBehaveActivity(ClassesDetail classesDetail) {
        Intent intent = new Intent(mActivity, BehaviorListV5Activity.class);
        intent.putExtra("tag", "tag_edit_list");
        intent.putExtra("class_id", classesDetail.getClasses().getClass_id());
        // When logged in, the creator id comes from getCreateBy(); otherwise it is the class's own
        // create_by, so a class created by user A and viewed without a login passes A.
        intent.putExtra("create_by", isLogin() ? getCreateBy() : classesDetail.getClasses().getCreate_by());
        startIdsActivity(intent);
    }

    public void startInviteParentsActivity(ClassesDetail classesDetail) {
    }


    public void startInviteTeacherActivity(ClassesDetail classesDetail) {
    }

    public void startStudentManagerActivity(ClassesDetail classesDetail) {
    }

    public void startEditClassActivity(ClassesDetail classesDetail) {
    }

    public void initInfo() {
        if (!isLogin()) {

        }
    }

    /**
     * 获取app的最新版本号
     */
    public void getVersion() {
        LogUtil.i("get version ....");
        mSystemHandler.getVersion();
    }

    /**
     * 显示版本更新对话框
     *
     * @param activity
     */
    public void showVersionUpdateDialog(Activity activity) {
        mSystemHandler.showUpdateDialog(activity);
    }

    /**
     * 存储班级到数据库
     *
     * @param list
     */
    public void storeClassDetail(ArrayList<ClassesDetail> list) {
        // The list is copied before the worker thread starts, so later changes to the caller's
        // list do not reach the thread.
        final List<ClassesDetail> temp = new ArrayList<ClassesDetail>(list.size());
        temp.addAll(list);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All stored subjects and classes are deleted first, so the given list replaces
                // what was stored; an empty list leaves both tables empty.
                SubjectDaoHelper.deleteAll();
                ClassDaoHelper.deleteAll();
                for (ClassesDetail detail : temp) {
                    Classes clazz = detail.getClasses();
                    int studentNum = detail.getStudentNum();
                    ClassBean bean = transBean(clazz, studentNum);
                    ClassDaoHelper.insert(bean);
                    LogUtil.i("store to db classes:" + clazz.toString());

                    List<Subject> subjects = detail.getSubjects();
                    // Subjects are saved class by class into the same subject table that was
                    // cleared above.
                    SubjectDaoHelper.save(subjects);
                }
            }
        }).start();
    }

    /**
     * Copies the class fields into the database bean; the icon goes into icon_url, and the student
     * count is passed in separately because it lives on ClassesDetail rather than on Classes.
     */
    private ClassBean transBean(Classes clazz, int studentNum) {
        ClassBean bean = new ClassBean();
        bean.setClass_id(clazz.getClass_id());
        bean.setCreate_by(clazz.getCreate_by());
        bean.setIcon_url(clazz.getIcon());
        bean.setGrade(clazz.getGrade());
        bean.setName(clazz.getName());
        bean.setParent_prefix(clazz.getParent_prefix());
        bean.setTeacher_prefix(clazz.getTeacher_prefix());
        bean.setStu_num(studentNum);
        return bean;
    }

    /**
     * 数据库是否有数据
     *
     * @return
     */
    public boolean hasDataInDb() {
        return ClassDaoHelper.hasClass();
    }

    /**
     * 从数据库中加载数据
     *
     * @return
     */
    public List<ClassesDetail> getClassesListFromDb() {
        // Reverses storeClassDetail: each stored bean becomes a ClassesDetail with its subjects
        // and student count, and an empty table gives an empty list.
        List<ClassBean> list = ClassDaoHelper.queryAll();
        List<ClassesDetail> listD = new ArrayList<ClassesDetail>(list.size());
        for (ClassBean bean : list) {
            LogUtil.i("db class:" + bean.toString());
            ClassesDetail detail = new ClassesDetail();
            Classes clazz = new Classes();
            clazz.setClass_id(bean.getClass_id());
            clazz.setName(bean.getName());
            clazz.setParent_prefix(bean.getParent_prefix());
            clazz.setTeacher_prefix(bean.getTeacher_prefix());
            clazz.setGrade(bean.getGrade());
            clazz.setCreate_by(bean.getCreate_by());
            clazz.setIcon(bean.getIcon_url());
            detail.setClasses(clazz);

            // Subjects are taken from the bean itself rather than from a separate query.
            List<Subject> subjects = bean.getSubjects();
            LogUtil.i("db class subject:" + subjects);
            detail.setSubjects(subjects);
            detail.setStudentNum(bean.getStu_num());
            listD.add(detail);
        }
        return listD;
    }

    /**
     * 退出班级后从数据库把数据删除
     */
    public void logOutClassToDb() {
        // Must run after logoutClass, which sets this id.
        String classId = mLogOutClassId;
        StudentDaoHelper.queryAllStudent(classId);
        // 删除班级，同时把科目也删除
        ClassDaoHelper.deleteClass(classId);
        SubjectDaoHelper.deleteClassAllSubject(classId);
    }

    /**
     * 获取广告列表
     */
    public void getListAds() {
        // Ads are requested without a login check, unlike the class list.
        mActionCreator.getListAds(AT_GET_LIST_ADS);
    }

    /**
     * 打开广告展示页面
     *
     * @param ads
     */
    public void startAdsWebActivity(Ads ads) {
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("url", ads.getUrl());
        intent.putExtra("title", ads.getTitle());
        // With FLAG_ACTIVITY_NEW_TASK set, the ad page is started as the root of a task rather
        // than inside the caller's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIdsActivity(intent);
    }
}
