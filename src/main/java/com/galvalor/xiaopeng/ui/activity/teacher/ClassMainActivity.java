/*
 * Runs the teacher's main screen: a five-tab pager (classroom, class affairs, nearby, messages,
 * profile), a toolbar titled with the current class and subject, and a left drawer that lists
 * schools with their classes. Requests go through ClassMainHandler, and their results come back to
 * the Otto-subscribed httpResult, keyed by a type string. The school-class result rebuilds the
 * drawer list, picks which class UserModule holds as current, and tells ClassroomFragment to
 * reload. That request starts from the classroom fragment's LoadComplete callback and runs again
 * on pull-to-refresh and on DataAsyncHelper class-changed or class-added events. At start-up the
 * activity also reports a push ID chosen by phone maker and checks the version, which can lead to
 * an advertisement or red-packet popup; a stored or pushed "TS" flag of 1 jumps to the messages
 * tab.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.inter.UnReadMsgListener;
import com.galvalor.xiaopeng.models.bean.ActivityBean;
import com.galvalor.xiaopeng.models.bean.AddClassBean;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.models.bean.ClassHomeData;
import com.galvalor.xiaopeng.models.bean.MsgTipsData;
import com.galvalor.xiaopeng.models.bean.RedPacket;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.ClassInfoBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.ClassType;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolClassBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolInfoBean;
import com.galvalor.xiaopeng.models.bean.SchoolClassType.SchoolType;
import com.galvalor.xiaopeng.models.bean.Version;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.receiver.MyHuaWeiReceiver;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.adapter.teacher.SchoolClassAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;
import com.galvalor.xiaopeng.ui.fragment.common.DiscoverListV5Fragment;
import com.galvalor.xiaopeng.ui.fragment.common.PersonalFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment;
import com.galvalor.xiaopeng.ui.logic.classes.ClassMainHandler;
import com.galvalor.xiaopeng.ui.view.AdvertisementPopup;
import com.galvalor.xiaopeng.ui.view.PublishDialog;
import com.galvalor.xiaopeng.ui.view.RedPacketPopup;
import com.galvalor.xiaopeng.ui.widget.SpecialTab;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.meizu.cloud.pushsdk.PushManager;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Implements listeners for unread messages, toolbar menu clicks, classroom selection mode,
 * DataAsyncHelper class, logout and add-class events, fragment load completion, and push
 * broadcasts from MyHuaWeiReceiver. Each listener is registered in dispatchRegister or onCreate
 * and removed in the matching unregister call.
 */
public class ClassMainActivity extends BaseActivity implements UnReadMsgListener<MsgTipsData>, Toolbar.OnMenuItemClickListener, ClassroomFragment.ClickSelectedCallBack, DataAsyncHelper.ClassDataChangedListener, DataAsyncHelper.LogOutListener, DataAsyncHelper.AddClassListener, ClassroomFragment.FragmentLoadCompleteListener,MyHuaWeiReceiver.IPushCallback {

    /**
     * Publish panel with affair, homework and notice buttons wired in doClickListener;
     * onBackPressed closes it when it is showing.
     */
    private PublishDialog pDialog;
    /**
     * Created in initViews before initTabViews, because initTabViews adds this same instance as
     * tab 0 and gives it the reward button.
     */
    private ClassroomFragment mClassroomFragment;
    private ClassContactsFragment mClassContactsFragment;

    /**
     * Assigned only in initDependencies and used by initViews, so it must already exist before
     * initViews runs; every request and screen launch goes through it.
     */
    private ClassMainHandler mHandler;
    private String mTitle;
    private DrawerLayout mDrawerLayout;

    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private SwipeRefreshLayout mSchoolClassSwipeRefreshLayout;
    private RecyclerView mSchoolClassRecyclerView;
    /**
     * Expandable adapter for the drawer; schools are top-level items and their classes are
     * sub-items.
     */
    private SchoolClassAdapter mSchoolClassAdapter;

    /**
     * Pager pages in tab order; index 3 must stay the contacts fragment, because the message badge
     * and the jump to tab 3 assume that slot.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private NavigationController navigationController;

    /**
     * Set by notifyAddClass and cleared by the next school-class result, so only that one result
     * selects the newly added class.
     */
    private boolean isAddClass = false;
    /**
     * True only while the last successful school-class result held at least one school;
     * onClickClassSetting checks it.
     */
    private boolean isClassSetting = false;
    /**
     * Subject-class id of the class just added; the school-class result searches for it to make
     * that class current.
     */
    private String mAddClassSubjectId;

    /**
     * Shared backing list for the drawer adapter; cleared and refilled on each successful
     * school-class result.
     */
    private ArrayList<MultiItemEntity> mSchoolClassData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there relies on it.
        setContentView(getContentViewId());
        initSuperActivity(ClassMainActivity.this);
        // Registered before initViews, so a push broadcast can arrive while navigationController
        // is still null; onReceive checks for that. onDestroy removes the callback.
        MyHuaWeiReceiver.registerPushCallback(this);
        initViews();

        // A stored "TS" value of 1 opens the messages tab; getInt's default for a missing key
        // decides whether this branch can run on a normal launch.
        int ts = PreferencesUtil.getInt(this, "TS");
        Log.i("ttt","推送启动"+ts);
        // The key is removed right after reading, so the flag acts on one launch only.
        PreferencesUtil.remove(this,"TS");
        if(ts == 1){
            int tabSelected = navigationController.getSelected();
            if(tabSelected != 3){
                // Index 3 is the messages tab; setSelect is skipped when that tab is already
                // showing.
                navigationController.setSelect(3);
            }
        }
    }

    private void initViews() {
        // Both listeners are set before the fragment is added to the pager, so its load-complete
        // and selection callbacks always reach this activity.
        mClassroomFragment = ClassroomFragment.newInstance();
        mClassroomFragment.setmFragmentLoadCompleteListener(this);
        mClassroomFragment.setClickSelectedCallBack(this);

        // Order matters: initToolBar reads the class title through mHandler, initDrawer builds the
        // adapter the results fill, and initTabViews needs mClassroomFragment.
        initToolBar();
        initDrawer();
        initTabViews();

        // Tags crash reports with the logged-in user's id.
        CrashReport.setUserId(this,mHandler.getUserId());

        /*******调用接口查询版本号********/
        mHandler.getVersion();

        // 按手机厂商选择推送通道并上报推送ID
        String manufacturer = Build.MANUFACTURER;
        Log.i("tsfw","==manufacturer=="+manufacturer);
        // Build.MANUFACTURER is compared exactly, case included, with the four case strings. Any
        // other value, including a different casing, falls to the JPush branch with channel code
        // 0. The other branches report their SDK's registration ID with codes 1, 3 and 4.
        switch (manufacturer) {
            case "Xiaomi":
                String XMCID = MiPushClient.getRegId(this);
                Log.i("tsfw","==小米Id=="+XMCID);
                mHandler.addPushCId(XMCID,1);
                break;
            case "HUAWEI":
                // HMS连接； 成功后，接口返回；
                HMSAgent.connect(this, new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Log.i("hwts","==onConnect=="+rst);
                    }
                });
                // Requests a push token. The token reaches onReceive as an "action.updateToken"
                // broadcast and is reported there with channel code 2.
                getToken();
                break;

            case "Meizu":
                String MEIZUID = PushManager.getPushId(this);
                Log.i("tsfw","==MEIZUID=="+MEIZUID);
                mHandler.addPushCId(MEIZUID,3);
                break;
            case "OPPO":
                String OPPOID = com.coloros.mcssdk.PushManager.getInstance().getRegisterID();
                Log.i("tsfw","==OPPOId=="+OPPOID);
                mHandler.addPushCId(OPPOID,4);
                break;
            default:
                String JGCID = JPushInterface.getRegistrationID(this);
                Log.i("tsfw","==极光ID=="+JGCID);
                mHandler.addPushCId(JGCID,0);
                break;
        }
    }

    private void getToken() {
        // The handler receives only a result code, which is logged; the token itself comes through
        // onReceive.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                Log.i("hwts","==getToken=="+rst);
            }
        });
    }

    private void initToolBar() {
        // Title comes from getToolBarTitle, so a logged-out user sees the login prompt instead of
        // a class name.
        super.initToolBar(this, getToolBarTitle());
        setToolBarRightMenu(R.menu.toolbar_menu_class_main);
        setToolBarMenuListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        setLeftTextVisible(false);
        // The left icon opens or closes the drawer; setSelect later swaps this icon while the
        // classroom is in selection mode.
        setParentLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        // Sets the colour DrawerLayout draws behind the status bar.
        mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(ClassMainActivity.this, R.color.white));
    }

    /**
     * Returns "请先登录" (please log in first) when logged out; otherwise it joins class name and
     * subject name with a hyphen, for example "Class 3" and "Math" give "Class 3-Math", and caches
     * that in mTitle.
     */
    private String getToolBarTitle() {
        String class_name = null;
        if (!isLogin()) {
            class_name = "请先登录";
        } else {
            mTitle = mHandler.getSelectedClassName() + "-" + mHandler.getSelectedClassSubName();
            class_name = mTitle;
        }
        return class_name;
    }

    @Override
    public void selectedCallBack(boolean isSelected) {
        setSelect(isSelected);
    }

    private void setSelect(final boolean isSelect) {
        // In selection mode the left icon is a close icon whose click calls setSelectView on the
        // fragment; otherwise it is the drawer icon and toggles the drawer. The flag is captured
        // when the icon is set, so each change of mode needs a new call here.
        setToolBarLeftImage(isSelect ? R.drawable.ic_close_blue_24dp : R.drawable.ic_top_drawer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSelect){
                    mClassroomFragment.setSelectView();
                }else{
                    toggleDrawer();
                }
            }
        });
    }

    private void toggleDrawer() {
        // Closes the drawer when it is visible and not locked open; otherwise opens it unless it
        // is locked closed. A locked drawer therefore ignores the toggle.
        int drawerLockMode = mDrawerLayout.getDrawerLockMode(GravityCompat.START);
        if (mDrawerLayout.isDrawerVisible(GravityCompat.START)
                && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }


    /**
     * Set when a drawer item is clicked and cleared by the first slide callback that sees the
     * drawer fully closed, so each click causes its action once.
     */
    private boolean isDrawerClosed;

    private void initDrawer() {
        mSchoolClassSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.school_class_swipeLayout);
        // Pull-to-refresh reloads the school-class list; the spinner stops in httpResult on either
        // success or failure.
        mSchoolClassSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        mSchoolClassRecyclerView = (RecyclerView) findViewById(R.id.school_class_RecyclerView);
        // The adapter gets the same list object that httpResult refills, so changes to
        // mSchoolClassData show up after a notify or setNewData.
        mSchoolClassAdapter = new SchoolClassAdapter(mSchoolClassData);

        mSchoolClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item was clicked inside the open drawer, so this toggle closes it; the
                // action waits for the drawer listener below.
                toggleDrawer();
                isDrawerClosed = true;
                // position indexes the list the adapter holds, so the item can be either a school
                // row or a class row.
                MultiItemEntity itemEntity = mSchoolClassData.get(position);
                if (itemEntity instanceof SchoolType) {//学校
                    final SchoolType schoolType = (SchoolType) itemEntity;
                    // The action runs only once the drawer has finished sliding shut, so the
                    // screen does not change under a closing drawer.
                    mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                            // slideOffset 0 means fully closed; the flag check keeps a later slide
                            // from running this action again.
                            if (slideOffset == 0 && isDrawerClosed) {
                                isDrawerClosed = false;
                                // A school row opens the score ranking screen for that school,
                                // keyed by school name and id.
                                Intent intent = new Intent(ClassMainActivity.this, TeacherScoreRankingActivity.class);
                                intent.putExtra("schoolName", schoolType.school_name);
                                intent.putExtra("schoolId", schoolType.school_id);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDrawerOpened(@NonNull View drawerView) {

                        }

                        @Override
                        public void onDrawerClosed(@NonNull View drawerView) {

                        }

                        @Override
                        public void onDrawerStateChanged(int newState) {

                        }
                    });
                } else {
                    // Every non-school row is treated as a class row.
                    final ClassType classType = (ClassType) itemEntity;
                    mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                        @Override
                        public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                            if (slideOffset == 0 && isDrawerClosed) {
                                isDrawerClosed = false;
                                // Copies the clicked class into the bean UserModule stores as the
                                // current class; school_name was copied onto each ClassType when
                                // the list was built.
                                ClassAndSchool.ClassInfoBean bean = new ClassAndSchool.ClassInfoBean();
                                bean.setClass_id(classType.class_id);
                                bean.setName(classType.class_name);
                                bean.setClass_subject_id(classType.class_subject_id);
                                bean.setSub_name(classType.subject_name);
                                bean.setIcon(classType.class_icon);
                                bean.setGrade(classType.grade_name);
                                bean.setParent_prdfix(classType.parent_prdfix);
                                bean.setTeacher_prdfix(classType.teacher_prdfix);
                                bean.setClass_create_by(classType.create_by);
                                bean.setSchool_name(classType.school_name);
                                // The UI updates only when the save succeeds; if it fails, the
                                // previous class stays current and nothing changes.
                                boolean isSave = UserModule.getInstance().saveClassInfo(bean);
                                if (isSave) {
                                    // Redraws the drawer, retitles the toolbar from the newly
                                    // saved class, and reloads the classroom for it.
                                    mSchoolClassAdapter.notifyDataSetChanged();
                                    setCenterTitle(getToolBarTitle());
                                    mClassroomFragment.reloadClassroomData();
                                    // Leaves selection mode, if it was active, with the same call
                                    // the close icon makes.
                                    if(mClassroomFragment.isSelect){
                                        mClassroomFragment.setSelectView();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onDrawerOpened(@NonNull View drawerView) {

                        }

                        @Override
                        public void onDrawerClosed(@NonNull View drawerView) {

                        }

                        @Override
                        public void onDrawerStateChanged(int newState) {

                        }
                    });
                }
            }
        });
        mSchoolClassRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One-pixel grey divider between rows, including after the last row.
        mSchoolClassRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(this)
                .color("#DCDCDC")
                .thickness(1)
                .lastLineVisible(true)
                .create());
        mSchoolClassRecyclerView.setAdapter(mSchoolClassAdapter);


    }
    /**刷新**/
     private void  doRefresh(){
            // Pull-to-refresh and both DataAsyncHelper class events come through here; the result
            // arrives in httpResult under "ClassMainHandler_get_school_class_data".
            mHandler.getSchoolClassData();
     }

    public void onClickCreateClass(View view) {
        // Opens the create-class screen and then closes the drawer the button sits in.
        mHandler.startClassCreateActivity();
        toggleDrawer();
    }

    public void onClickJoinClass(View view) {
        mHandler.startJoinClassViaIDActivity();
        toggleDrawer();
    }

    public void onClickInvite(View view) {
        mHandler.startInviteTeacherActivity();
        toggleDrawer();
    }

    /**
     * Otto subscriber for every request result; the event's type string names the request, state
     * tells success, and object carries a payload whose type depends on that request.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        final String type = event.getType();
        final boolean state = event.isState();
        final Object object = event.getObject();
        switch (type) {
            case "ClassMainHandler_get_school_class_data":
                // Stopped before the state check, so the spinner also ends on failure.
                mSchoolClassSwipeRefreshLayout.setRefreshing(false);
               if (state) {
                    mSchoolClassData.clear();
                    List<SchoolClassBean> schoolClassBeans = (List<SchoolClassBean>) object;

                    // Flattens the response into school headers with class sub-items. For example,
                    // two schools with three and one classes give two top-level SchoolType entries
                    // holding four ClassType children in total.
                    for (SchoolClassBean schoolClassItem : schoolClassBeans) {
                        SchoolInfoBean schoolInfoBean = schoolClassItem.school_info;
                        List<ClassInfoBean> classInfoBeans = schoolClassItem.classes;

                        SchoolType schoolType = new SchoolType();
                        schoolType.school_id = schoolInfoBean.school_id;
                        schoolType.school_name = schoolInfoBean.school_name;
                        schoolType.school_icon = schoolInfoBean.school_icon;
                        schoolType.sort = schoolInfoBean.sort;

                        for (ClassInfoBean classInfoBean : classInfoBeans) {
                            ClassType classType = new ClassType();
                            // The school name is copied onto each class row, because a drawer
                            // click on a class row builds its saved bean from the ClassType alone.
                            classType.school_name = schoolType.school_name;
                            classType.class_id = classInfoBean.class_id;
                            classType.class_name = classInfoBean.class_name;
                            classType.create_by = classInfoBean.create_by;
                            classType.is_creator = classInfoBean.is_creator;
                            classType.class_icon = classInfoBean.class_icon;
                            classType.parent_prdfix = classInfoBean.parent_prdfix;
                            classType.teacher_prdfix = classInfoBean.teacher_prdfix;
                            classType.class_subject_id = classInfoBean.class_subject_id;
                            classType.subject_name = classInfoBean.subject_name;
                            classType.score = classInfoBean.score;
                            classType.grade_name = classInfoBean.grade_name;
                            classType.student_num = classInfoBean.student_num;
                            schoolType.addSubItem(classType);
                        }
                        mSchoolClassData.add(schoolType);
                    }
                    if (schoolClassBeans != null && schoolClassBeans.size() > 0) {
                        // At least one school came back, so class settings are allowed and the
                        // classroom leaves its no-class state.
                        isClassSetting = true;
                        mClassroomFragment.reloadNoClass(true);
                        if (isAddClass) {
                            // Cleared before the search, so a later refresh without an add keeps
                            // the current class.
                            isAddClass = false;
                            ClassAndSchool.ClassInfoBean tempBean = new ClassAndSchool.ClassInfoBean();
                            // Scans every class of every school for the added subject id; when
                            // several match, the last match's fields end up in tempBean.
                            for (SchoolClassBean schoolClassItem : schoolClassBeans) {
                                SchoolInfoBean schoolInfoBean = schoolClassItem.school_info;
                                List<ClassInfoBean> classInfoBeans = schoolClassItem.classes;
                                for (ClassInfoBean classInfoBean : classInfoBeans) {
                                    if (mAddClassSubjectId.equals(classInfoBean.class_subject_id)) {
                                        tempBean.setClass_id(classInfoBean.class_id);
                                        tempBean.setName(classInfoBean.class_name);
                                        tempBean.setClass_subject_id(classInfoBean.class_subject_id);
                                        tempBean.setSub_name(classInfoBean.subject_name);
                                        tempBean.setIcon(classInfoBean.class_icon);
                                        tempBean.setGrade(classInfoBean.grade_name);
                                        tempBean.setParent_prdfix(classInfoBean.parent_prdfix);
                                        tempBean.setTeacher_prdfix(classInfoBean.teacher_prdfix);
                                        tempBean.setClass_create_by(classInfoBean.create_by);
                                        tempBean.setSchool_name(schoolInfoBean.school_name);
                                    }
                                }
                            }
                            if (tempBean != null) {
                                // Makes the found class current, then retitles and reloads the
                                // classroom only when the save succeeds.
                                boolean isSave = UserModule.getInstance().saveClassInfo(tempBean);
                                if (isSave) {
                                    setCenterTitle(getToolBarTitle());
                                    mClassroomFragment.reloadClassroomData();
                                }
                            }else {
                                String curCrSubID = UserModule.getInstance().getCurSubID();
                                if(StringUtil.isNullOrEmpty(curCrSubID)){
                                    SchoolClassBean schoolClassBean = schoolClassBeans.get(0);
                                    ClassInfoBean classInfo = schoolClassBean.classes.get(0);
                                    ClassAndSchool.ClassInfoBean classInfoBean = new ClassAndSchool.ClassInfoBean();
                                    classInfoBean.setClass_id(classInfo.class_id);
                                    classInfoBean.setName(classInfo.class_name);
                                    classInfoBean.setClass_subject_id(classInfo.class_subject_id);
                                    classInfoBean.setSub_name(classInfo.subject_name);
                                    classInfoBean.setIcon(classInfo.class_icon);
                                    classInfoBean.setGrade(classInfo.grade_name);
                                    classInfoBean.setParent_prdfix(classInfo.parent_prdfix);
                                    classInfoBean.setTeacher_prdfix(classInfo.teacher_prdfix);
                                    classInfoBean.setClass_create_by(classInfo.create_by);
                                    classInfoBean.setSchool_name(schoolClassBean.school_info.school_name);
                                    boolean isSave = UserModule.getInstance().saveClassInfo(classInfoBean);
                                    if (isSave) {
                                        setCenterTitle(getToolBarTitle());
                                        mClassroomFragment.reloadClassroomData();
                                    }
                                }else {
                                    mClassroomFragment.reloadClassroomData();
                                }
                            }
                        } else {//非添加班级操作
                            //获取当前选的科目id
                            String curCrSubID = UserModule.getInstance().getCurSubID();
                            // With no current subject stored, the first class of the first school
                            // becomes current. For example, a list starting with a school whose
                            // classes are A and B selects A. This requires that first school to
                            // have at least one class.
                            if(StringUtil.isNullOrEmpty(curCrSubID)){
                                SchoolClassBean schoolClassBean = schoolClassBeans.get(0);
                                ClassInfoBean classInfo = schoolClassBean.classes.get(0);
                                ClassAndSchool.ClassInfoBean classInfoBean = new ClassAndSchool.ClassInfoBean();
                                classInfoBean.setClass_id(classInfo.class_id);
                                classInfoBean.setName(classInfo.class_name);
                                classInfoBean.setClass_subject_id(classInfo.class_subject_id);
                                classInfoBean.setSub_name(classInfo.subject_name);
                                classInfoBean.setIcon(classInfo.class_icon);
                                classInfoBean.setGrade(classInfo.grade_name);
                                classInfoBean.setParent_prdfix(classInfo.parent_prdfix);
                                classInfoBean.setTeacher_prdfix(classInfo.teacher_prdfix);
                                classInfoBean.setClass_create_by(classInfo.create_by);
                                classInfoBean.setSchool_name(schoolClassBean.school_info.school_name);
                                boolean isSave = UserModule.getInstance().saveClassInfo(classInfoBean);
                                if (isSave) {
                                    setCenterTitle(getToolBarTitle());
                                    mClassroomFragment.reloadClassroomData();
                                }
                            }else {
                                // A current subject already exists, so it is kept and the
                                // classroom simply reloads with the new list.
                                mClassroomFragment.reloadClassroomData();
                            }
                        }
                    } else {
                        //移除
                        isClassSetting = false;
                        // An empty list means the teacher has no classes; the title shows "暂无班级"
                        // (no classes) and the classroom switches to its no-class view.
                        setCenterTitle("暂无班级");

                        mClassroomFragment.reloadNoClass(false);

                        // Clears the stored current class and subject so that later screens find
                        // no class selected.
                        PreferencesUtil.remove(this, "class_id");
                        UserModule.getInstance().setCurClassID("");
                        PreferencesUtil.remove(this, "class_subject_id");
                        PreferencesUtil.remove(this, "class_name");
                        PreferencesUtil.remove(this, "subject_name");
                    }

                    // Runs for empty and non-empty lists alike: shows the rebuilt list with every
                    // school expanded, then passes the raw beans to the handler to store.
                    mSchoolClassAdapter.setNewData(mSchoolClassData);
                    mSchoolClassAdapter.expandAll();
                    mHandler.storeClassData(schoolClassBeans);
                } else {
                    // On failure the drawer list is left as it was and only the classroom is told.
                    mClassroomFragment.requestFailure();
                }
                break;
            case "ClassMainHandler_get_check_user_base_data":
                if(state){
                    if(object != null){
                        ClassHomeData data = (ClassHomeData) object;
                        Log.i("data",data.toString());
                        // Only one popup shows per result: the first advertisement when any exist,
                        // otherwise the first red packet.
                        if(data.getActivity().size() > 0){
                            final ActivityBean activityBean = data.getActivity().get(0);
                            AdvertisementPopup advertisementPopup = new AdvertisementPopup(this,activityBean);
                            advertisementPopup.setmConfirmListener(new AdvertisementPopup.ConfirmListener() {
                                @Override
                                public void confirm(int type) {
                                    // Reports the advertisement's add_id and the type value the
                                    // popup passes to its confirm listener.
                                    mHandler.activityFeedback(activityBean.add_id,type);
                                }
                            });
                            advertisementPopup.showPopupWindow();
                        }else if(data.getRed().size() > 0){
                            final RedPacket redPacket = data.getRed().get(0);
                            final RedPacketPopup popup = new RedPacketPopup(this);
                            popup.setTitle(redPacket.getName()+"红包");
                            popup.setPrice(redPacket.getMoney());
                            popup.setmConfirmListener(new RedPacketPopup.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    // Claims the packet by its task key; success arrives as
                                    // "ClassMainHandler_obtain_ren_packet".
                                    mHandler.obtainRedPacket(redPacket.getTask_key());
                                }
                            });
                            popup.showPopupWindow();
                        }
                    }
                }
                break;
            case "ClassMainHandler_obtain_ren_packet":
                if(state){
                    // After a packet is claimed the base data is fetched again, so a further
                    // advertisement or packet can show next.
                    mHandler.getUserBaseData();
                }
                break;
            case "SystemHandler_get_version":
                if(state){
                    if(object != null){
                        Version version = (Version) object;
                        String status = version.getStatus();
                        // The base-data request that leads to the popups starts only when the
                        // version status string equals "0".
                        if("0".equals(status)){
                            mHandler.getUserBaseData();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scanner:
                onClickQRScanner();
                break;
            case R.id.action_more:
                onClickClassSetting();
                break;
            default:
                break;
        }
        return true;
    }

    public void onClickClassSetting() {
        // Without any class the settings action shows "暂无班级，请创建或加入班级" (no classes, please create
        // or join one) instead of opening settings.
        if(!isClassSetting){
            toast("暂无班级，请创建或加入班级");
        }else {
            mClassroomFragment.onClickSetting();
        }

    }

    @SuppressLint("WrongConstant")
    public void onClickQRScanner() {

        // The scanner opens only after the camera permission is granted; the string is the message
        // used on refusal.
        MyPermissionUtils.requestPermissions("拒绝将无法扫描！", new MyPermissionUtils.PermissionGranted() {
            @Override
            public void onGranted() {
                mHandler.startQRScannerLoginActivity();
            }
        }, Manifest.permission.CAMERA);

    }

    @Override
    protected void initHttpRequest() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_class_main;
    }

    @Override
    protected void initDependencies() {
        // Creates the handler that the later set-up code and all requests use.
        mHandler = new ClassMainHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers for handler results and the three DataAsyncHelper events; unDispatchRegister
        // must remove the same set, or the singleton keeps calling a finished activity.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addClassChangedListener(this);
        DataAsyncHelper.getInstance().addLogOutListener(this);
        DataAsyncHelper.getInstance().addAddClassListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        // Mirrors dispatchRegister exactly.
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeClassChangedListener(this);
        DataAsyncHelper.getInstance().removeLogOutListener(this);
        DataAsyncHelper.getInstance().removeAddClassListener(this);
    }

    private void initTabViews() {

        PageNavigationView tab = (PageNavigationView) findViewById(R.id.tab);

        // Five tabs in pager order: classroom, class affairs, nearby, messages, profile. Adding or
        // reordering a tab shifts the hard-coded index 3 used for the message badge and the push
        // jumps.
        navigationController = tab.custom()
                .addItem(newItem(R.mipmap.class_main_tab_class_unpressed, R.mipmap.class_main_tab_class_pressed, "课堂"))
                .addItem(newItem(R.mipmap.class_main_tab_affair_unpressed, R.mipmap.class_main_tab_affair_pressed, "班务"))
                .addItem(newItem(R.mipmap.class_main_tab_nearby_unpressed, R.mipmap.class_main_tab_nearby_pressed, "附近"))
                .addItem(newItem(R.mipmap.class_main_tab_message_unpressed, R.mipmap.class_main_tab_message_pressed, "消息"))
                .addItem(newItem(R.mipmap.class_main_tab_profile_unpressed, R.mipmap.class_main_tab_profile_pressed, "我的"))
                .build();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);

        mClassContactsFragment = ClassContactsFragment.newInstance();
        // The contacts fragment reports unread counts back through notifyUnRead and msgRead.
        mClassContactsFragment.setUnReadMsgListener(this);

        Button button = (Button) findViewById(R.id.classroom_reward_score_btn);
        // The reward button lives in this activity's layout, so the classroom fragment receives it
        // from here.
        mClassroomFragment.setRewardBtn(button);
        // The order must match the tab items above, because setupWithViewPager pairs them by
        // index.
        mFragmentList.add(mClassroomFragment);
        mFragmentList.add(ClassAffairFragment.newInstance());
        mFragmentList.add(DiscoverListV5Fragment.newInstance());
        mFragmentList.add(mClassContactsFragment);
        mFragmentList.add(PersonalFragment.newInstance());

        pDialog = new PublishDialog(this);
        doClickListener();

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        // Logged-in users start on the classroom tab; logged-out users start on tab 2 (nearby)
        // with the toolbar hidden.
        int selectedIndex = isLogin() ? 0 : 2;

        if (!isLogin()) {
            setToolBarVisible(false);
        }
        navigationController.setupWithViewPager(viewPager);
        navigationController.setSelect(selectedIndex);

        // Added after the first setSelect, so the starting tab's toolbar visibility comes from the
        // explicit call above; afterwards only tab 0 shows the toolbar.
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                setToolBarVisible(index == 0);
            }

            @Override
            public void onRepeat(int index) {

            }
        });
    }

    private void doClickListener() {
        pDialog.setAffairBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each panel button opens its creator screen through the handler.
                mHandler.startActivity(ClassAffairCreatorV5Activity.class);
            }
        });
        pDialog.setHomeworkBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.startActivity(HomeworkCreatorV5Activity.class);
            }
        });
        pDialog.setNoticeBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.startActivity(NoticeCreatorV5Activity.class);
            }
        });
    }

    private void openPanelView() {
        pDialog.show();
    }

    private void closePanelView() {
        pDialog.cancel();
    }

    @Override
    public void notifyUnRead(MsgTipsData msgTipBean) {
        int count = msgTipBean.getCount();
        boolean hasUnReadMsg = count > 0;
        navigationController.setMessageNumber(3,count);
        if (hasUnReadMsg) {
            mClassContactsFragment.showMsgSegmentTabDot();
        }
    }

    @Override
    public void msgRead() {
        // Clears both the tab badge and the fragment's dot.
        navigationController.setMessageNumber(3,0);
        mClassContactsFragment.hideMsgSegmentTabDot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the sharing library can finish its own flows; this runs for every request
        // code.
        UMShareAPI.get(ClassMainActivity.this).onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 102 carries the scanned text in the "result" extra,
        // which is only logged.
        if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            if (data != null) {
                String result = data.getStringExtra("result");
                Log.i("QR", "=====数据返回====" + result);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = true;
        // Back first closes a visible drawer that is not locked open; otherwise a second press
        // within 2000 ms finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int drawerLockMode = mDrawerLayout.getDrawerLockMode(GravityCompat.START);
            if (mDrawerLayout.isDrawerVisible(GravityCompat.START)
                    && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                // Example: a press at 10,000 ms stores that time; a press at 11,500 ms differs by
                // 1,500 and finishes, while a press at 12,500 ms differs by 2,500, shows the toast
                // again and resets the time.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    Toast.makeText(this, "再按一次退出校朋", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
        } else {
            // Keys other than back keep the base handling.
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in onCreate, so no push broadcast reaches a destroyed
        // activity.
        MyHuaWeiReceiver.unRegisterPushCallback(this);
    }

    @Override
    public void onBackPressed() {
        // A showing publish panel takes the back press first.
        if (pDialog.isShowing()) {
            closePanelView();
        } else {
            super.onBackPressed();
        }
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        // Builds one bottom tab from an unchecked icon, a checked icon and a label, with separate
        // text colours for the two states.
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.tab_text_unpressed));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.tab_text_pressed));
        return mainTab;
    }

    /**
     * 监听 班级数据变化，刷新
     */
    @Override
    public void notifyClassChanged() {
        // Any class change reloads the drawer list and the current class through the same path as
        // pull-to-refresh.
        doRefresh();
    }

    /**
     * 监听 退出登录
     */
    @Override
    public void notifyLogOut() {
        // Logging out elsewhere closes this screen.
        finish();
    }

    @Override
    public void notifyAddClass(AddClassBean bean) {
        // The flag and subject id must be set before the refresh, because the result handler reads
        // them to select the added class.
        isAddClass = true;
        mAddClassSubjectId = bean.class_subject_id;
        doRefresh();
    }

    /***fragment加载完成触发接口**/
    @Override
    public void LoadComplete() {
        // The first school-class request waits until the classroom fragment has loaded, since the
        // result handler calls into it right away.
        mHandler.getSchoolClassData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        // A missing extra reads as 0, which leaves the current tab unchanged; 1 switches to the
        // messages tab.
        int ts = intent.getIntExtra("TS",0);
        if(ts == 1){
            int tabSelected = navigationController.getSelected();
            if(tabSelected!=3){
                navigationController.setSelect(3);
            }
        }
    }

    @Override
    public void onReceive(Intent intent) {
        // Handles broadcasts from MyHuaWeiReceiver. An "action.updateToken" broadcast carries the
        // token under the same key as its action and is reported with channel code 2. An
        // "action.event" broadcast switches to the messages tab.
        if (intent != null) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            if (extras != null && "action.updateToken".equals(action)) {
                String HWCID = extras.getString("action.updateToken");
                mHandler.addPushCId(HWCID,2);
            } else if (extras != null && "action.event".equals(action)) {
                // The callback is registered before initViews, so a broadcast can arrive before
                // the tabs exist; it is then ignored.
                if (navigationController != null){
                    int tabSelected = navigationController.getSelected();
                    if(tabSelected!=3){
                        navigationController.setSelect(3);
                    }
                }
            } else if (extras != null && "action.updateUI".equals(action)) {
                extras.getString("log");
            }
        }
    }
}
