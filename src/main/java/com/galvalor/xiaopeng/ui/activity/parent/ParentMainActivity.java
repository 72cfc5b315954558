/*
 * Runs the parent-side home screen: a five-tab pager whose first page shows the selected child's
 * class report, a side drawer listing each child with their classes, and a toolbar popup for
 * adding or deleting a child. The setup methods build views and tabs, request the app version, and
 * send this device's push id. Handler results come back through the Otto-subscribed httpResult,
 * which fills the drawer and chooses the child and class to show. The chosen pair is kept in two
 * preference keys and in CacheCenterUtils, and both switchChildClass overloads reload
 * ChildMainFragment with it. Push callbacks, onNewIntent and a stored flag can jump straight to
 * the messages tab, which is index 3.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.data.local.CacheCenterUtils;
import com.galvalor.xiaopeng.inter.UnReadMsgListener;
import com.galvalor.xiaopeng.models.bean.ActivityBean;
import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.models.bean.ClassHomeData;
import com.galvalor.xiaopeng.models.bean.MsgTipsData;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.models.bean.Version;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.receiver.MyHuaWeiReceiver;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.adapter.parent.ChildClassListAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment;
import com.galvalor.xiaopeng.ui.fragment.common.DiscoverListV5Fragment;
import com.galvalor.xiaopeng.ui.fragment.parent.ChildMainFragment;
import com.galvalor.xiaopeng.ui.fragment.parent.ParentPersonalFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassContactsFragment;
import com.galvalor.xiaopeng.ui.logic.parent.ChildMainHandler;
import com.galvalor.xiaopeng.ui.view.AdvertisementPopup;
import com.galvalor.xiaopeng.ui.view.RefreshLayout;
import com.galvalor.xiaopeng.ui.widget.BottomPushPopupWindow;
import com.galvalor.xiaopeng.ui.widget.SpecialTab;
import com.galvalor.xiaopeng.ui.widget.SpecialTabRound;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.galvalor.xiaopeng.utils.PreferencesUtil;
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

public class ParentMainActivity extends BaseActivity implements UnReadMsgListener<MsgTipsData>, Toolbar.OnMenuItemClickListener, DataAsyncHelper.ChildListChangedListener, DataAsyncHelper.ParentContactChangedListener, DataAsyncHelper.SeeReportListener, DataAsyncHelper.LogOutListener, ChildMainFragment.FragmentLoadCompleteListener, MyHuaWeiReceiver.IPushCallback {

    private DrawerLayout mDrawerLayout;
    private ChildClassListAdapter mAdapter;
    private ExpandableListView mExpandableListView;
    private ChildMainHandler mHandler;
    /**
     * Pages in tab order: report, class affairs, discover, messages, personal. setupWithViewPager
     * pairs them with the tab items by index, so index 3 is the messages page.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Created in initViews before initTabViews adds it as page 0, so drawer, refresh and push
     * paths can reload it directly.
     */
    private ChildMainFragment mChildMainFragment;
    private ClassContactsFragment mClassContactsFragment;
    private NavigationController navigationController;
    private BottomPushPopupWindow pushPopupWindow;
    private RefreshLayout refreshLayout;
    /**
     * Compared with the current time in onKeyDown to turn two back presses within 2000 ms into an
     * exit.
     */
    private long mExitTime;//触发退出时间

    /**
     * Set by notifyChildListChanged and read by the next child-list result in httpResult, which
     * selects this newly added child.
     */
    private AddChildBean mAddChildBean;
    /**
     * True only between notifyChildListChanged and the next non-empty child-list result, which
     * resets it before switching.
     */
    private boolean isAddChild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initSuperActivity(this);
        // Registered before initViews builds the tabs, which is why onReceive checks
        // navigationController for null. onDestroy undoes the registration.
        MyHuaWeiReceiver.registerPushCallback(this);
        initViews();

        // The "TS" flag is removed right after reading so it takes effect on one launch only; a
        // value of 2 opens the messages tab (index 3).
        int ts = PreferencesUtil.getInt(this, "TS");
        Log.i("ttt", "推送启动" + ts);
        PreferencesUtil.remove(this, "TS");
        if (ts == 2) {
            int tabSelected = this.navigationController.getSelected();
            if (tabSelected != 3) {
                this.navigationController.setSelect(3);
            }
        }
    }

    /**
     * Uses mHandler, so initDependencies must already have created it. The report fragment is
     * created first because initTabViews adds it to the pager and the toolbar and drawer paths
     * reload it.
     */
    private void initViews() {
        mChildMainFragment = ChildMainFragment.newInstance();
        // The fragment's load-complete callback (LoadComplete) is what requests the child list.
        mChildMainFragment.setmFragmentLoadCompleteListener(this);

        initToolBar();
        initDrawer();
        initTabViews();
        initTopRightMenus();

        // 设置当前用户唯一标识，可以检索定位错误列表
        CrashReport.setUserId(this, mHandler.getUserId());

        //获取版本
        mHandler.getVersion();

        //获取厂商
        String manufacturer = Build.MANUFACTURER;
        Log.i("tsfw", "==manufacturer==" + manufacturer);

        //获取推送id
        switch (manufacturer) {
            case "Xiaomi":
                String XMCID = MiPushClient.getRegId(this);
                Log.i("tsfw", "==小米Id==" + XMCID);
                //1\小米
                mHandler.addPushCId(XMCID, 1);
                break;
            case "HUAWEI":
                // The connect result code is only logged; nothing here waits for it before asking
                // for a token.
                HMSAgent.connect(this, new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Log.i("hwts", "==onConnect==" + rst);

                    }
                });

                // No token is returned here. It arrives as an "action.updateToken" broadcast
                // handled in onReceive.
                getToken();
                break;
            case "Meizu":
                String MEIZUID = PushManager.getPushId(this);
                Log.i("tsfw", "==MEIZUID==" + MEIZUID);
                //3\魅族
                mHandler.addPushCId(MEIZUID, 3);
                break;
            case "OPPO":
                String OPPOID = com.coloros.mcssdk.PushManager.getInstance().getRegisterID();
                Log.i("tsfw", "==OPPOId==" + OPPOID);
                //4\OPPO
                mHandler.addPushCId(OPPOID, 4);
                break;

            default:
                //其他机型使用极光
                String JGCID = JPushInterface.getRegistrationID(this);
                Log.i("tsfw", "==极光ID==" + JGCID);
                //0\极光
                mHandler.addPushCId(JGCID, 0);
                break;
        }
    }

    /**
     * Only logs the result code of the token request. The token itself reaches this activity
     * through the MyHuaWeiReceiver callback.
     */
    private void getToken() {
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                Log.i("hwts", "==getToken==" + rst);
            }
        });
    }

    private void initToolBar() {
        // The initial title is the cached class name, or an empty string when nothing was cached
        // yet.
        super.initToolBar(this, getSelectedClass());

        setToolBarRightMenu(R.menu.toolbar_menu_add_parent);
        setToolBarMenuListener(this);
        setLeftTextVisible(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A logged-in user gets the drawer. Otherwise the same icon opens the login screen,
        // because the drawer content depends on the user's children.
        setParentLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    toggleDrawer();
                } else {
                    mHandler.startLoginActivity();
                }
            }
        });
        mDrawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Closes the drawer when it is visible and not locked open; in every other case it opens the
     * drawer unless the drawer is locked closed.
     */
    private void toggleDrawer() {
        int drawerLockMode = this.mDrawerLayout.getDrawerLockMode(Gravity.START);
        if (this.mDrawerLayout.isDrawerVisible(Gravity.START)
                && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
            this.mDrawerLayout.closeDrawer(Gravity.START);
        } else if (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            this.mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    private void initDrawer() {
        mExpandableListView = (ExpandableListView) findViewById(R.id.expand_list_view);
        refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        mAdapter = new ChildClassListAdapter(this);
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setGroupIndicator(null);

        // Consuming every group click keeps groups from collapsing; setViewData keeps all of them
        // expanded.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //屏蔽expandablelistview打开和关闭
                return true;
            }
        });

        // Picking a class updates both toolbar labels, persists and loads that child and class,
        // then closes the drawer.
        mAdapter.setItemOnClickListener(new ChildClassListAdapter.ItemOnClickListener() {
            @Override
            public void onClickItem(View view, ChildClass group, ChildClass.ChildClassInfo info) {
                setCenterTitle(info.getName());
                setParentLeftText(group.getName_home());
                switchChildClass(group, info);
                toggleDrawer();
            }
        });
        // When not logged in, the spinner is stopped at once and a login prompt is shown.
        // Otherwise the spinner is stopped in httpResult once the child-list result arrives,
        // whether it succeeded or failed.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLogin()) {
                    setRefreshLayout(false);
                    toast("请先登录！");
                    return;
                }
                doRefresh();
            }
        });
    }

    private void setRefreshLayout(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    private void doRefresh() {
        mHandler.getChildList();
    }

    /**
     * Returns an empty string when no class has been cached, which leaves the toolbar title blank.
     */
    private String getSelectedClass() {
        ChildClass.ChildClassInfo parentCheckClass = CacheCenterUtils.getParentCheckClass();
        if (parentCheckClass != null) {
            return parentCheckClass.getName();
        }
        return "";
    }

    /**
     * Left empty; requests start from initViews and LoadComplete instead.
     */
    @Override
    protected void initHttpRequest() {

    }

    /**
     * Otto subscriber that branches on the event's type string. Each case casts the payload to the
     * type that handler request produces, and only when state is true and the payload is not null.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        switch (type) {
            // Three outcomes on success: a pending added child is selected, a non-empty list
            // restores or picks a default selection, and an empty list shows the no-child state.
            case "ChildMainHandler_get_child_list"://获取孩子信息
                if (state) {
                    if (object != null) {
                        List<ChildClass> list = (List<ChildClass>) object;
                        //是否有孩子
                        if (list != null && list.size() > 0) {
                            // The flag is cleared before switching so that later refreshes fall
                            // back to saveDefaultChildClass.
                            if (isAddChild) {
                                isAddChild = false;
                                switchChildClass(mAddChildBean.child_id, mAddChildBean.class_id);
                                setParentLeftText("孩子");//添加孩子成功后，左边设置为孩子
                                //设置缓存选中班级
                                CacheCenterUtils.putParentCheck(mAddChildBean.child_id, mAddChildBean.class_id);
                                setCenterTitle(mAddChildBean.class_name);
                            } else {
                                saveDefaultChildClass(list);
                            }
                        } else {
                            mChildMainFragment.reloadNoChild();
                            setParentLeftText("");//清除左边显示
                            setCenterTitle("暂无孩子");
                        }
                        // Called for empty lists too, so the drawer shows the same list the result
                        // returned.
                        setViewData(list);
                    }
                } else {
                    // On failure the fragment shows its error state and the current selection is
                    // left unchanged.
                    mChildMainFragment.requestFailure();
                }
                // Stops the pull-to-refresh spinner for both success and failure of the child-list
                // request.
                setRefreshLayout(false);
                break;
            case "ChildMainHandler_delete_child"://删除孩子
                if (state) {
                    // A successful delete refetches the list, and saveDefaultChildClass then moves
                    // the selection to a child that still exists.
                    doRefresh();
                }
                break;
            case "ChildMainHandler_get_user_detail":
                if (state && object != null) {
                    UserBind user = (UserBind) object;
                    //保存用户信息
                    mHandler.saveUserInfo(user);
                }
                break;
            // Only the first activity in the returned list is shown as a popup. Its confirm type
            // is reported back through activityFeedback.
            case "ChildMainHandler_get_check_user_base_data":
                if (state && object != null) {
                    ClassHomeData data = (ClassHomeData) object;
                    if (data.getActivity().size() > 0) {
                        final ActivityBean activityBean = data.getActivity().get(0);
                        final AdvertisementPopup advertisementPopup = new AdvertisementPopup(this, activityBean);
                        advertisementPopup.setmConfirmListener(new AdvertisementPopup.ConfirmListener() {
                            @Override
                            public void confirm(int type) {
                                mHandler.activityFeedback(activityBean.add_id, type);
                            }
                        });
                        advertisementPopup.showPopupWindow();
                    }
                }
                break;
            // Only the status "0" leads to the user base-data request, whose result can show the
            // activity popup; any other status stops the chain here.
            case "SystemHandler_get_version":
                if (state && object != null) {
                    Version version = (Version) object;
                    String status = version.getStatus();
                    if ("0".equals(status)) {
                        mHandler.getUserBaseData();
                    }
                }
                break;

        }
    }

    /**
     * 如果上次有选中的宝贝班级，如果没有默认展示第一个
     *
     * @param list
     */
    private void saveDefaultChildClass(List<ChildClass> list) {
        //获取上次选中的孩子和班级
        String selectedChildId = PreferencesUtil.getString(this, "selected_child_id", "");
        // Restores the last chosen child and class from preferences when both still appear in the
        // list; otherwise it selects the first class of the first child.
        String selectedClassId = PreferencesUtil.getString(this, "selected_class_id", "");

        boolean isHaveChild = false;
        boolean isHaveClass = false;
        String childName = "";
        String ClassName = "";
        ChildClass selectedChild = null;
        ChildClass.ChildClassInfo selectedInfo = null;
        // Child id and class id are matched independently across the whole list, and the last
        // match wins when an id repeats.
        for (ChildClass childClass : list) {
            if (childClass.getChild_id().equals(selectedChildId)) {
                isHaveChild = true;
                childName = childClass.getName_home();
                selectedChild = childClass;
            }

            List<ChildClass.ChildClassInfo> classInfos = childClass.getClass_info();
            for (ChildClass.ChildClassInfo info : classInfos) {
                if (info.getClass_id().equals(selectedClassId)) {
                    isHaveClass = true;
                    ClassName = info.getName();
                    selectedInfo = info;
                }
            }
        }

        // Example: saved ids "c1" and "k9" where c1 exists but no class has id k9; isHaveClass
        // stays false, so the first child's first class is shown.
        if (isHaveChild && isHaveClass) {
            setParentLeftText(childName);
            setCenterTitle(ClassName);

            //设置缓存选中班级
            CacheCenterUtils.putParentCheck(selectedChildId, selectedClassId);
            switchChildClass(selectedChild, selectedInfo);
        } else {
            // Only this fallback also stores the full child and class objects through
            // putParentCheckClass, which getSelectedClass reads for the toolbar title.
            ChildClass childClasses = list.get(0);
            ChildClass.ChildClassInfo childClassInfo = childClasses.getClass_info().get(0);
            //保存第一次选择的宝贝班级到缓存
            CacheCenterUtils.putParentCheckClass(childClasses, childClassInfo);
            CacheCenterUtils.putParentCheck(childClasses.getChild_id(), childClassInfo.getClass_id());
            setParentLeftText(childClasses.getName_home());
            setCenterTitle(childClassInfo.getName());
            switchChildClass(childClasses, childClassInfo);
        }
    }

    /**
     * Persists the ids so saveDefaultChildClass can restore them after the next refresh, then
     * reloads the report page with the full objects.
     */
    private void switchChildClass(ChildClass group, ChildClass.ChildClassInfo info) {
        PreferencesUtil.put(this, "selected_child_id", group.getChild_id());
        PreferencesUtil.put(this, "selected_class_id", info.getClass_id());

        mChildMainFragment.reloadNewChildClass(group, info);
    }

    /**
     * Id-only overload, for callers that have ids but no list entries, such as an added child or a
     * report notification.
     */
    private void switchChildClass(String childId, String classId) {
        PreferencesUtil.put(this, "selected_child_id", childId);
        PreferencesUtil.put(this, "selected_class_id", classId);

        mChildMainFragment.reloadNewChildClass(childId, classId);
    }

    /**
     * Collapsing and re-expanding each group leaves every group open after new data arrives. A
     * null list leaves the adapter unchanged.
     */
    public void setViewData(List<ChildClass> list) {
        if (list != null) {
            mAdapter.setData(list);
            for (int i = 0; i < list.size(); i++) {
                mExpandableListView.collapseGroup(i);
                mExpandableListView.expandGroup(i);
            }
        }
    }

    public void onClickInvite(View v) {
        mHandler.startInviteParentActivity();
        // Closes the drawer after starting the invite screen.
        toggleDrawer();
    }

    public void onClickSubscribe(View v) {
        toggleDrawer();
    }

    public void onClickSetting(View v) {
        mHandler.startSettingActivity();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_main;
    }

    @Override
    protected void initDependencies() {
        // Must run before initViews, which calls mHandler for the user id, the version and the
        // push id.
        mHandler = new ChildMainHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Each registration here has a matching removal in unDispatchRegister, so the
        // DataAsyncHelper singleton drops this activity when unregistered.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addChildListChangedListener(this);
        DataAsyncHelper.getInstance().addParentContactChangedListener(this);
        DataAsyncHelper.getInstance().addSeeReportListener(this);
        DataAsyncHelper.getInstance().addLogOutListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeChildListChangedListener(this);
        DataAsyncHelper.getInstance().removeParentContactChangedListener(this);
        DataAsyncHelper.getInstance().removeSeeReportListener(this);
        DataAsyncHelper.getInstance().removeLogOutListener(this);
    }

    private void initTabViews() {
        // The tab order must match mFragmentList because the controller links tabs and pages by
        // position.
        final PageNavigationView tab = (PageNavigationView) findViewById(R.id.tab);

        navigationController = tab.custom()
                .addItem(newItem(R.drawable.act_parent_main_tab_child_unpressed,
                        R.drawable.act_parent_main_tab_child_pressed, "报告"))
                .addItem(newItem(R.drawable.act_parent_main_tab_affair_unpressed,
                        R.drawable.act_parent_main_tab_affair_pressed, "班务"))
                .addItem(newItem(R.drawable.act_parent_main_tab_discover_unpressed,
                        R.drawable.act_parent_main_tab_discover_pressed, "发现"))
                .addItem(newItem(R.drawable.act_parent_main_tab_message_unpressed,
                        R.drawable.act_parent_main_tab_message_pressed, "消息"))
                .addItem(newItem(R.mipmap.class_main_tab_profile_unpressed,
                        R.mipmap.class_main_tab_profile_pressed, "家长"))
                .build();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        mClassContactsFragment = ClassContactsFragment.newInstance();
        mClassContactsFragment.setUnReadMsgListener(this);

        mFragmentList.add(mChildMainFragment);
        mFragmentList.add(ClassAffairFragment.newInstance());
        mFragmentList.add(DiscoverListV5Fragment.newInstance());
        mFragmentList.add(mClassContactsFragment);
        mFragmentList.add(ParentPersonalFragment.newInstance());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragmentList);

        viewPager.setAdapter(adapter);
        // The limit equals the page count, so all five fragments stay created and the references
        // held for reloads and badge dots keep pointing at live pages.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        navigationController.setupWithViewPager(viewPager);

        // The toolbar is only shown on the report tab (index 0).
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

    /**
     * Redirects to the login screen when logged out and passes the current user id either way.
     */
    private void startActivity(Class c) {
        Class gotoClass = c;
        if (!isLogin()) {
            gotoClass = LoginV5Activity.class;
        }
        Intent intent = new Intent(this, gotoClass);
        intent.putExtra("user_id", UserModule.getInstance().getUserId());
        startActivity(intent);
    }

    @Override
    public void notifyUnRead(MsgTipsData msgTipBean) {
        int count = msgTipBean.getCount();
        boolean hasUnRead = (count > 0);
        navigationController.setMessageNumber(3, count);
        if (hasUnRead) {
            mClassContactsFragment.showMsgSegmentTabDot();
        }
    }

    @Override
    public void msgRead() {
        // Clears the messages badge and hides the dot together.
        navigationController.setMessageNumber(3, 0);
        mClassContactsFragment.hideMsgSegmentTabDot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Umeng share SDK can finish a share flow it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int drawerLockMode = this.mDrawerLayout.getDrawerLockMode(Gravity.START);
            if (this.mDrawerLayout.isDrawerVisible(Gravity.START)
                    && (drawerLockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)) {
                this.mDrawerLayout.closeDrawer(Gravity.START);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出校朋", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册广播监听
        MyHuaWeiReceiver.unRegisterPushCallback(this);
    }

    /**
     * Builds a tab with normal and checked icons plus the text colors used by every tab in
     * initTabViews.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.tab_text_unpressed));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.tab_text_pressed));
        return mainTab;
    }

    /**
     * Same as newItem but with the round tab style.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.tab_text_unpressed));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.tab_text_pressed));
        return mainTab;
    }

    /**
     * Builds the add-button popup once. Each of its two entries dismisses the popup after acting.
     */
    private void initTopRightMenus() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_child_add_menu_v5, null);
        inflate.findViewById(R.id.view_child_join_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChildAdd(v);
                pushPopupWindow.dismiss();
            }
        });
        // This entry asks for confirmation and then deletes the child. Success arrives as
        // "ChildMainHandler_delete_child" and refreshes the list.
        inflate.findViewById(R.id.view_child_scanner_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(ParentMainActivity.this)
                        .setTitle("确定要删除孩子吗？")
                        .setMessage("删除后将不会接收好做班级信息")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //执行删除孩子请求
                                mHandler.parentDeleteChild();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();

                // The buttons are looked up after show(), once the dialog has built them.
                Button button1 = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button1.setTextColor(Color.BLUE);
                Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                button.setTextColor(Color.BLUE);

                pushPopupWindow.dismiss();
            }
        });
        // The popup's content is the view inflated above; generateCustomView hands that same
        // object back as the view.
        pushPopupWindow = new BottomPushPopupWindow(this, inflate) {
            @Override
            protected View generateCustomView(Object o) {
                return (View) o;
            }
        };
    }

    private void onClickChildAdd(View v) {
        // Goes through startActivity(Class), so logged-out users land on the login screen.
        startActivity(ChildAddActivity.class);
    }

    /**
     * 申请相机权限以扫码
     *
     * @param v
     */
    @SuppressLint("WrongConstant")
    private void onClickChildAddScanner(View v) {
        // Asks for camera permission and shows the given text if it is denied.
        MyPermissionUtils.requestPermissions(
                "拒绝将无法扫描！",
                new MyPermissionUtils.PermissionGranted() {
                    @Override
                    public void onGranted() {
                    }
                },
                Manifest.permission.CAMERA
        );
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                int width = mToolBarView.getToolbar().getWidth();
                pushPopupWindow.showAsDropDown(mToolBarView.getToolbar(), width, 0);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause report the page session to Umeng analytics.
        UmengAnalyticsPluginUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPause(this);
    }

    @Override
    public void notifyChildListChanged(AddChildBean addChildBean) {
        mAddChildBean = addChildBean;
        isAddChild = true;
        CacheCenterUtils.putParentCheck(addChildBean.child_id, addChildBean.class_id);
        doRefresh();
    }

    @Override
    public void notifyParentContactChanged() {
        // Any change in parent contacts refetches the child list and re-runs the selection.
        doRefresh();
    }

    @Override
    public void notifySeeReport(String classId, String childId, String className, String childName) {
        int tabSelected = this.navigationController.getSelected();
        if (tabSelected != 0) {
            this.navigationController.setSelect(0);
        }
        CacheCenterUtils.putParentCheck(childId, classId);
        mAdapter.notifyDataSetChanged();
        switchChildClass(childId, classId);

        setParentLeftText(childName);//更改显示名称
        setCenterTitle(className);
    }

    @Override
    public void notifyLogOut() {
        // Logging out closes this screen.
        finish();
    }

    /**
     * Called by ChildMainFragment once it has loaded, so the child list is only requested when the
     * report page can receive the selection.
     */
    @Override
    public void LoadComplete() {
        //获取孩子列表
        mHandler.getChildList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this running activity opens the messages tab.
        int tabSelected = this.navigationController.getSelected();
        if (tabSelected != 3) {
            this.navigationController.setSelect(3);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();

            if (bundle != null && "action.updateToken".equals(action)) {
                String HWCID = bundle.getString("action.updateToken");
                //2\华为
                mHandler.addPushCId(HWCID, 2);

            } else if (bundle != null && "action.event".equals(action)) {
                if (this.navigationController != null) {
                    int tabSelected = this.navigationController.getSelected();
                    if (tabSelected != 3) {
                        this.navigationController.setSelect(3);
                    }
                }
            } else if (bundle != null && "action.updateUI".equals(action)) {
                bundle.getString("log");
            }
        }
    }
}
