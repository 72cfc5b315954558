/*
 * Runs the teacher's classroom screen: a two-page pager with groups at index 0 and students at
 * index 1, a tab switcher kept in step with it, and a selection mode in which the chosen students
 * or groups are rewarded points or have their scores reset. Behaviour data arrives either from the
 * handler's HTTP result, through the event-bus subscriber httpResult, or from a background
 * database read. It is split into positive and negative maps keyed by tag id and pushed to both
 * child pages. The handler must exist, from initDependencies, before requests are made, and
 * registration with the handler and the shared data helper is undone in unDispatchRegister.
 * Grouping-scheme dialogs and the random-pick flow pass user input on to the group page or the
 * handler.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentClassroomBinding;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.GroupSchemeBean;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.teacher.StudentSubscribeActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ISelectNotifyCallback;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.ClassroomHandler;
import com.galvalor.xiaopeng.ui.view.ClassSettingSlideBottomPopup;
import com.galvalor.xiaopeng.ui.widget.GroupPlanPopupWindow;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 教室页
 */
public class ClassroomFragment extends BaseFragment implements ISelectNotifyCallback, BaseHandler.ProgressDialogListener,View.OnClickListener,Toolbar.OnMenuItemClickListener,
        DataAsyncHelper.BehaveDataChangedListener, DataAsyncHelper.BehaveDataChangedListenerV5, ClassSettingSlideBottomPopup.ClassSettingListener, BaseClassroomListFragment.IRefreshListener, ClassStudentFragment.FragmentLoadCompleteListener, DataAsyncHelper.RandomStudentListener, ClassGroupFragment.OnGroupListListener {

    /**
     * Built once in initViews and used by every routing method below; it is pager index 1 when
     * both pages are shown.
     */
    private ClassStudentFragment mStudentFragment;                      //学生页面
    /**
     * Pager index 0 when both pages are shown; it also receives the chosen grouping scheme and new
     * scheme names.
     */
    private ClassGroupFragment mGroupFragment;                          //小组页面

    /**
     * Created in initDependencies; it issues requests and starts screens, and its request results
     * come back through httpResult.
     */
    private ClassroomHandler mHandler;

    /**
     * True while selection mode is on; only setSelectView flips it, and resetScore reads it so
     * that an open selection is not toggled off.
     */
    public boolean isSelect = false;

    private FragmentClassroomBinding mBinding;
    private BaseFragmentAdapter adapter;

    private ClassSettingSlideBottomPopup mBottomPopup;  // 班级设置

    private Button mRewardBtn;
    /**
     * Pager index of the visible page, 0 for groups and 1 for students; it starts on the student
     * page and is updated by setCurrentItem and the toolbar buttons.
     */
    private int currentPage = 1;
    /**
     * Decides what the reward button does in selection mode: true resets scores and false awards
     * points. resetScore sets it, and onClickSelect clears it.
     */
    private boolean isResetScore = false;
    /**
     * Told the new selection state on every toggle in setSelectView, which calls it without a null
     * check, so it must be set before selection mode is first used.
     */
    private ClickSelectedCallBack mClickSelectedCallBack;

    private FragmentLoadCompleteListener mFragmentLoadCompleteListener;

    public void setmFragmentLoadCompleteListener(FragmentLoadCompleteListener mFragmentLoadCompleteListener) {
        this.mFragmentLoadCompleteListener = mFragmentLoadCompleteListener;
    }

    /**
     * Holds the instance made by the latest newInstance call; each call replaces it, and
     * getFragment returns it.
     */
    private static ClassroomFragment sFragment;
    public static ClassroomFragment getFragment() {
        return sFragment;
    }
    public static ClassroomFragment newInstance(){
        sFragment = new ClassroomFragment();
        return sFragment;
    }

    public int getCurrentChildFragment(){
        return currentPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding comes from the base class using getContentViewId's layout.
        mBinding = (FragmentClassroomBinding) getDataBinding(container);
        // Hands this fragment to the binding as its click target; the public onClickXxx(View)
        // methods have the signature layout click handlers use.
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        // setData writes into both child pages, so initViews must build them before any data is
        // fetched.
        initViews(view);
        fetchData();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Toolbar group button selects page 0 and student button page 1; any other id leaves
        // currentPage as it was and just re-selects it.
        switch (view.getId()) {
            case R.id.toolbar_group_btn1: // 小组

                currentPage = 0;
                break;
            case R.id.toolbar_group_btn2: // 学生

                currentPage = 1;
                break;
        }

        mBinding.fragmentClassroomViewpager.setCurrentItem(currentPage);

    }

    @Override
    protected void initHttpRequest() {
        // The reply arrives in httpResult with type "ClassroomHandler_get_behave_list".
        mHandler.getBehaveListClass();
    }

    /**
     * Reads cached behaviour data on an IO thread and hands it to setData on the main thread, so
     * the database read stays off the UI thread; errors that reach onError show a load-failure
     * toast.
     */
    protected void asyncLoadDataFromDb() {
        Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                LogUtil.d("async load data from db in sub thread ...");

                /**
                 * mHandler初始化在initDependencies()中
                 */
                Object entity = mHandler.loadBehaviorDataFormDb();

                // A null entity is still emitted; setData returns early on null, so nothing
                // changes.
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定主线程
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        toast("加载失败!");
                    }

                    @Override
                    public void onNext(Object entity) {
                        LogUtil.d("async load data from db finished in main thread ..." + entity);
                        setData(entity, false);
                    }
                });
    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_classroom;
    }

    private IWXAPI wxapi;
    private LinearLayout mOrderLayout;
    /**
     * Sets up the loading spinner, the tab switcher, both child pages and their callbacks, the
     * pager, the settings popup and the grouping-scheme dialogs; mHandler must already exist.
     */
    protected void initViews(View view) {
        wxapi = WXAPIFactory.createWXAPI(getActivity(), getResources().getString(R.string.plugin_wechat_key));


        // Stays visible until requestFailure hides it or another class reacts to the loaded data.
        mBinding.AVLoading.show();
        mOrderLayout = (LinearLayout) view.findViewById(R.id.Order_Layout);
        // Tabs are wired before the pager adapter is set; the tab listener only moves the pager.
        initSwitcher();
        LogUtil.i("classroom has student:"+true+";obj:"+mHandler);
        isNormalView = true;
        mBinding.fragmentClassroomViewpager.setScrollable(true);

        // Each child page reports selections, refresh requests and load completion back to this
        // fragment, and the group page also reports its scheme list through groupScheme.
        mStudentFragment = ClassStudentFragment.newInstance();
        mStudentFragment.setmFragmentLoadCompleteListener(this);
        mGroupFragment = ClassGroupFragment.newInstance();
        mGroupFragment.setSelectNotifyCallback(this);
        mGroupFragment.setOnGroupListListener(this);
        mStudentFragment.setSelectNotifyCallback(this);
        /** 学生刷新 */
        mStudentFragment.setRefreshListener(this);

        mGroupFragment.setRefreshListener(this);

        // Logged-in users get both pages; otherwise the adapter holds only the student page.
        if (isLogin()) {
            setNormalView();
        } else {
            setChildEmptyView();
        }
        // Moves the pager to currentPage and stores it again so the field and the pager agree.
        setCurrentItem(currentPage);

        // Swipes keep currentPage and the tab in step, and swap the order icon: the list-order
        // icon on the student page, the group-plan icon plus the visible tag icon on the group
        // page.
        mBinding.fragmentClassroomViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                LogUtil.i("page selected position:"+position);
                setCurrentItem(position);
                setCurrentTab(position);
                if (isStudentPage()){
                    // Lets the student page react each time it becomes visible.
                    mStudentFragment.onPageSelected();
                    mBinding.ivOrder.setImageResource(R.drawable.ic_room_order);
                    mBinding.ivTag.setVisibility(View.GONE);
                }else {
                    mBinding.ivOrder.setImageResource(R.drawable.ic_group_plan);
                    mBinding.ivTag.setVisibility(View.VISIBLE);
                }
            }
        });

        // Its callbacks are the ClassSettingListener methods below, such as orderBy, studentManage
        // and resetScore.
        mBottomPopup = new ClassSettingSlideBottomPopup(getContext());
        mBottomPopup.setClassSettingListener(this);

        // 编辑分组方案
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // One dialog, created once, offers rename and delete for a single scheme; the target is
        // mSelectGroupPlanBean, which editPlan sets before showing it.
        View dialogview = View.inflate(getActivity(), R.layout.dialog_group_plan_edit, null);
        TextView editName = (TextView) dialogview.findViewById(R.id.edit_name);
        TextView editDelete = (TextView) dialogview.findViewById(R.id.edit_delete);


        editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser closes before the follow-up dialog opens, so only one dialog is on
                // screen.
                mGroupPlanEditDialog.dismiss();
                new MaterialDialog.Builder(getActivity())
                        .title("修改分组方案名称")
                        .inputRangeRes(1, 10, R.color.grey)
                        .input("请输入分组名称(10个字符内)", mSelectGroupPlanBean.scheme_name, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Trimmed input is checked first: "   " counts as empty, and with
                                // the current name "A" an input of " A " trims to "A" and is
                                // rejected as unchanged; a new name goes to the handler by scheme
                                // id.
                                String name = input.toString().trim();
                                if (TextUtils.isEmpty(name))
                                    toast("请输入分组名称");
                                else if (mSelectGroupPlanBean.scheme_name.equals(name))
                                    toast("请输入新的分组名称");
                                else
                                    mHandler.editGroupingScheme(mSelectGroupPlanBean.id, name);
                            }
                        })
                        .negativeColorRes(R.color.btn_pressed)
                        .negativeText("取消")
                        .positiveColorRes(R.color.btn_pressed)
                        .positiveText("保存")
                        .show();
            }
        });
        editDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a second confirmation; only the positive button sends the delete
                // by scheme id, and the result comes back through httpResult.
                mGroupPlanEditDialog.dismiss();
                new MaterialDialog.Builder(getActivity())
                        .title("删除分组方案名称")
                        .content("删除后将无法恢复，请慎重考虑")
                        .contentColorRes(R.color.red_color)
                        .negativeColorRes(R.color.btn_pressed)
                        .negativeText("取消")
                        .positiveColorRes(R.color.btn_pressed)
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mHandler.deleteGroupingScheme(mSelectGroupPlanBean.id);
                            }
                        })
                        .show();
            }
        });
        builder.setView(dialogview);
        builder.setCancelable(true);
        mGroupPlanEditDialog = builder.create();

        // The popup is a shared singleton, so this call replaces any listener set before; a plan
        // click applies that scheme to the group page.
        GroupPlanPopupWindow.getInstance().setOnGroupPlanListener(new GroupPlanPopupWindow.OnGroupPlanListener() {
            @Override
            public void clickPlan(GroupSchemeBean.SchemeItem bean) {
                mGroupFragment.setGroupingScheme(bean);
            }

            @Override
            public void editPlan(GroupSchemeBean.SchemeItem bean) {
                // A null scheme only shows an error toast and opens no dialog.
                if (bean != null) {
                    mSelectGroupPlanBean = bean;
                    mGroupPlanEditDialog.show();
                } else
                    toast("==编辑错误==");

            }

            @Override
            public void addPlan() {
                new MaterialDialog.Builder(getActivity())
                        .title("添加分组方案")
                        .inputRangeRes(1, 10, R.color.grey)
                        .input("请输入分组名称(10个字符内)", null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Only blank names are rejected here; the group page creates the
                                // scheme from the trimmed name.
                                String name = input.toString().trim();
                                if (TextUtils.isEmpty(name))
                                    toast("请输入分组名称");
                                else{

                                    mGroupFragment.addGroupingScheme(name);
                                }

                            }
                        })
                        .negativeColorRes(R.color.btn_pressed)
                        .negativeText("取消")
                        .positiveColorRes(R.color.btn_pressed)
                        .positiveText("开始分组")
                        .show();
            }
        });


    }

    /**
     * 设置指定碎片为活动碎片
     *
     * @param currentItem
     */
    private void setCurrentTab(int currentItem) {
        mBinding.classroomSwitcher.setCurrentTab(currentItem);
    }

    /**
     * 初始化顶部切换控件
     */
    private void initSwitcher() {
        setCurrentTab(currentPage);
        mBinding.classroomSwitcher.setTabData(new String[]{"小组", "学生"});
        // A tab tap only moves the pager; the pager's page listener then updates currentPage and
        // the tab, keeping both in sync. Reselecting a tab does nothing.
        mBinding.classroomSwitcher.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void setCurrentItem(int position) {
        // Stored before scrolling so that isStudentPage callers and getCurrentChildFragment agree
        // with the pager.
        currentPage = position;
        mBinding.fragmentClassroomViewpager.setCurrentItem(position, true);
    }

    /**
     * 点击选择
     */
    private ArrayList mSelectList;
    /**
     * Both lists hold what itemSelectCallback last reported and are handed on as they are; a null
     * or empty mSelectList makes the reward button only toast.
     */
    private ArrayList mSelectPositionList;

    /**
     * 重置分数
     */
    private void reset() {
        // Routes to the visible page's own reset, then records an analytics event.
        if (isStudentPage()) {
            mStudentFragment.resetScore(mSelectList, mSelectPositionList);
        } else {
            mGroupFragment.resetScore(mSelectList, mSelectPositionList);
        }
        UmengAnalyticsPluginUtil.onEvent(getActivity(),"fr_class_room_reset_score");
    }

    /**
     * 奖励积分
     * @param view
     */
    private void reward(View view) {
        if (isStudentPage()) {
            // The first argument is true for the student page and false for the group page, and
            // the clicked view is passed along.
            mStudentFragment.rewardMultiScore(true,mSelectList, mSelectPositionList,view);
        } else {
            mGroupFragment.rewardMultiScore(false,mSelectList, mSelectPositionList,view);
        }
        UmengAnalyticsPluginUtil.onEvent(getActivity(),"fr_class_room_reward_multi");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item, including unknown ids, is reported as handled by returning true.
        switch (item.getItemId()) {
            case R.id.toolbar_img_messages:
                onClickEaseChat();                      //会话列表
                break;
            case R.id.toolbar_img_setting:
                onClickSetting();                                                 //班级设置
                break;
        }
        return true;
    }

    /**
     * 点击设置
     */
    public void onClickSetting() {
        // The settings popup opens only for logged-in users; others get a login prompt.
        if (!isLogin()) {
            toast("请先登录!");
        } else {
            if (mBottomPopup != null) {
                mBottomPopup.showPopupWindow();
            }
            UmengAnalyticsPluginUtil.onEvent(getActivity(), "fr_class_room_setting");
        }
    }

    /**
     * 学生排序
     */
    @Override
    public void orderBy() {
        // Sorting is delegated to whichever page is visible.
        if (isStudentPage())
            mStudentFragment.showOrderBy();
        else
            mGroupFragment.showOrderBy();
    }

    /**
     * 学生管理
     */
    @Override
    public void studentManage() {
        mHandler.startStudentBindActivity();
    }

    /**
     * 课程订阅
     */
    @Override
    public void studentSubscribe() {
        startActivity(new Intent(getActivity(), StudentSubscribeActivity.class));
    }

    /**
     * 邀请家长
     */
    @Override
    public void inviteParent() {
        // The flag picks the invitee: false for parents, true for teachers.
        mHandler.inviteShare(false);
    }

    /**
     * 邀请教师
     */
    @Override
    public void inviteTeacher() {
        mHandler.inviteShare(true);
    }

    /**
     * 重置分数
     */
    @Override
    public void resetScore() {
        // Switches into reset mode and opens selection only if it is closed, so an open selection
        // turns into a reset selection instead of being toggled off. Reset mode stays on until
        // onClickSelect clears it.
        isResetScore = true;
        if (!isSelect){
            setSelectView();
        }
        UmengAnalyticsPluginUtil.onEvent(getActivity(), "fr_class_room_setting_reset_score");
    }

    /**
     * 添加学生
     */
    @Override
    public void addStudent() {
        mHandler.startAddStudentActivity();
        UmengAnalyticsPluginUtil.onEvent(getActivity(), "fr_class_room_setting_add_student");
    }

    /**
     * 编辑行为
     */
    @Override
    public void editBehavior() {
        mHandler.startEditBehaveActivity();
        UmengAnalyticsPluginUtil.onEvent(getActivity(), "fr_class_room_setting_edit_behave");
    }

    @Override
    public void editClass() {
        mHandler.startClassSettingActivity();
    }

    public void onSelectedOrderByAToZ(View view) {
        toast("a-z");
    }

    /**
     * 点击聊天圈
     */
    public void onClickEaseChat() {
        mHandler.startConversationListActivity();
        UmengAnalyticsPluginUtil.onEvent(getActivity(), "fr_class_room_chat");
    }

    /**
     * Receives every HttpResultEvent posted on the bus while registered; types other than the
     * three below are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        LogUtil.i(" update type:" + type + ";state:" + state + ";obj:" + object);
        switch (type) {

            case "ClassroomHandler_get_behave_list":
                // Behaviour data is applied only on success with a non-null payload.
                if (state && object != null)
                    setData(object, true);
                break;
            case "ClassroomHandler_edit_group_scheme":
                if (state) {
                    toast("修改成功");
                    // After a successful rename or delete, the group page is asked to refresh its
                    // schemes.
                    mGroupFragment.refeeshGroupScheme();
                } else
                    toast("修改失败");
                break;
            case "ClassroomHandler_delete_group_scheme":
                if (state) {
                    toast("删除成功");
                    mGroupFragment.refeeshGroupScheme();
                } else
                    toast("删除失败");
                break;
        }
    }

    /**
     * 班级数据更新(切换班级)
     */
    public void reloadClassroomData() {

        // 重新拉取行为
        mHandler.getBehaveListClass();

        // Both pages reload their own data after the behaviour request is sent, so they must
        // already exist from initViews.
        mStudentFragment.reloadData();
        mGroupFragment.reloadData();
    }

    private boolean isNormalView;

    /**
     * Without a class, shows the no-class panel and the content area and hides loading; with a
     * class, it only hides the panel.
     */
    public void reloadNoClass(boolean isHaveClass) {
        if (isHaveClass) {
            mBinding.llNoClass.setVisibility(View.GONE);
        } else {
            mBinding.llNoClass.setVisibility(View.VISIBLE);
            mBinding.llLoading.setVisibility(View.GONE);
            mBinding.llConent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the spinner and shows the retry panel; onClickRefreshClass reverses both.
     */
    public void requestFailure() {
        mBinding.AVLoading.setVisibility(View.GONE);
        mBinding.llRequestFailure.setVisibility(View.VISIBLE);
    }

    public void onClickRefreshClass(View view) {
        mBinding.AVLoading.setVisibility(View.VISIBLE);
        mBinding.llRequestFailure.setVisibility(View.GONE);
        // The retry is left to the outer listener; if none is set, only the panels change.
        if (mFragmentLoadCompleteListener != null)
            mFragmentLoadCompleteListener.LoadComplete();
    }

    /**
     * 设置标签数据
     *
     * @param object
     */
    private void setData(Object object, boolean isStore) {

        // The object must be a List of BehaviorWrap; any other type fails on the cast.
        List<BehaviorWrap> behaviorWrapList = (List<BehaviorWrap>) object;
        // A null or empty list returns early, so both pages keep the behaviours they already have.
        if (behaviorWrapList == null||behaviorWrapList.isEmpty()) {
            return;
        }
        Map<String, List<Behavior>> mPositiveMapData = new HashMap<>();
        Map<String, List<Behavior>> mNegativeMapData = new HashMap<>();

        for (BehaviorWrap behaviorWrap : behaviorWrapList) {
            List<Behavior> positiveList = behaviorWrap.getPositiveList();
            List<Behavior> negativeList = behaviorWrap.getNegativeList();
            // Keyed by tag id, so a repeated id keeps the last wrap: ids "a", "b", "a" give two
            // keys, with "a" mapped to the third wrap's lists.
            mPositiveMapData.put(behaviorWrap.getTag_id(), positiveList);
            mNegativeMapData.put(behaviorWrap.getTag_id(), negativeList);
        }

        // 学生页
        mStudentFragment.setBehaveList(mPositiveMapData, mNegativeMapData);
        // 小组页
        mGroupFragment.setBehaveList(mPositiveMapData, mNegativeMapData);
    }

    /**
     * Records the analytics event, then starts attendance through the handler.
     */
    public void onClickStartAttendance(View view) {
        UmengAnalyticsPluginUtil.onEvent(getContext(), "fr_class_room_student_attendance");
        mHandler.startAttendanceActivity();

    }

    public void onClickCancel(View view) {
        // setSelectView toggles, so this exits selection only when selection is on.
        setSelectView();
    }

    public void onClickSelect(View view) {
        // Clears reset mode so that the selection started here awards points.
        isResetScore = false;
        setSelectView();
        UmengAnalyticsPluginUtil.onEvent(getContext(), "fr_class_room_student_select");
    }

    public void onClickRandom(View view) {
        // Arms the single follow-up request that notifyRandomComplete sends.
        isRandom = true;
        if (isStudentPage()){
            mStudentFragment.showDialogRandom();
            // The third argument follows the page, "1" for students and "2" for groups, the same
            // values notifyRandomComplete sends for Student and ClassGroup picks.
            mHandler.randomStudent("1","","1");
        }else {
            mGroupFragment.showDialogRandom();
            mHandler.randomStudent("1","","2");

        }

    }

    /**
     * Set by onClickRandom and cleared after the first non-pick notification, so each click sends
     * at most one stage-"3" request.
     */
    private boolean isRandom;

    @Override
    public void notifyRandomComplete(int type, Object obj) {
        // A pick sends the chosen id: a Student's student id with "1", or a ClassGroup's class
        // group id with "2"; other object types are ignored.
        if (type == 1) {  // 选人
            if (obj instanceof Student){
                Student student = (Student) obj;
                mHandler.randomStudent("2",student.getStudent_id(),"1");
            }else if (obj instanceof ClassGroup){
                ClassGroup classGroup = (ClassGroup) obj;
                mHandler.randomStudent("2",classGroup.getGroup_info().getClass_group_id(),"2");

            }
        } else {  // 开始随机

            if (isRandom){
                // obj must be a boxed Integer here; for example 4 is sent as "4".
                int option = (int) obj;
                mHandler.randomStudent("3","",option+"");
                isRandom = false;
            }

        }

    }

    /**
     * 排序
     */
    public void onClickOrder(View view) {

        // On the student page the list style toggles; on the group page nothing happens until
        // groupScheme has supplied the scheme list.
        if (isStudentPage())
            mStudentFragment.switchListStyle();
        else{

            if (mGroupSchemeBean == null)
                return;
            // An empty scheme list asks for a first scheme name; otherwise the scheme popup opens
            // anchored to the order layout.
            if (mGroupSchemeBean.data.size()<=0){  // 新建分组方案
                new MaterialDialog.Builder(getActivity())
                        .title("添加分组方案")
                        .inputRangeRes(1, 10, R.color.grey)
                        .input("请输入分组名称(10个字符内)", null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                String name = input.toString().trim();
                                if (TextUtils.isEmpty(name))
                                    toast("请输入分组名称");
                                else{
                                    mGroupFragment.addGroupingScheme(name);
                                }

                            }
                        })
                        .negativeColorRes(R.color.btn_pressed)
                        .negativeText("取消")
                        .positiveColorRes(R.color.btn_pressed)
                        .positiveText("开始分组")
                        .show();
            }else{  // 分组方案列表
                GroupPlanPopupWindow.getInstance().showMenu(getActivity(), mOrderLayout, mGroupSchemeBean);
            }

        }
    }

    /**
     * 是否为学生页面
     *
     * @return true 为学生页面
     */
    private boolean isStudentPage() {
        // Tests for pager index 1, the student page's slot in the two-page adapter.
        return mBinding.fragmentClassroomViewpager.getCurrentItem() == 1;
    }

    public void setChildEmptyView() {
        // Logged-out layout: the student page alone in a new adapter.
        adapter = new BaseFragmentAdapter(getChildFragmentManager());
        adapter.setFragment(mStudentFragment);
        mBinding.fragmentClassroomViewpager.setAdapter(adapter);

    }

    public void setNormalView() {
        // Group page at index 0 and student page at index 1; an offscreen limit of 2 keeps both
        // pages alive while switching.
        adapter = new BaseFragmentAdapter(getChildFragmentManager());
        adapter.setFragment(mGroupFragment);
        adapter.addFragment(mStudentFragment);
        mBinding.fragmentClassroomViewpager.setAdapter(adapter);
        mBinding.fragmentClassroomViewpager.setOffscreenPageLimit(2);
        mBinding.fragmentClassroomViewpager.setCurrentItem(currentPage);
    }

    /**
     * 是否有数据 (学生数据、小组数据)
     */
    private boolean isHasData() {
        // Asks only the visible page whether it has stored data; setSelectView refuses to open
        // selection when this is false.
        return isStudentPage() ? mStudentFragment.hasDataInDb() : mGroupFragment.hasDataInDb();
    }

    /**
     * 设置奖励按钮并绑定点击事件
     *
     * @param button
     */
    public void setRewardBtn(Button button) {
        // The button belongs to the outer screen and must be set before selection or item
        // callbacks run, since initSelectedView and itemSelectCallback use it without a null
        // check.
        mRewardBtn = button;
        mRewardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a selection, it applies reset or reward depending on isResetScore, then
                // calls setSelectView to close selection mode.
                if (mSelectList != null && mSelectList.size() > 0) {
                    if (isResetScore) {
                        reset();
                    } else {
                        reward(view);
                    }
                    setSelectView();
                } else {
                    toast("请选择！");
                }
            }
        });
    }

    /**
     * Toggles selection: turning it on notifies the callback with true, shows tips and button,
     * locks pager swiping, and puts the visible page into select mode with pull-refresh off.
     */
    public void setSelectView() {
        if (!isHasData()) {
            toast("请先添加!");
            return;
        }
        isSelect = !isSelect;
        mClickSelectedCallBack.selectedCallBack(isSelect);
        initSelectedView();
        if (isStudentPage()) {
            mStudentFragment.setSelect(isSelect);
            mStudentFragment.setEnableRefeesh(!isSelect);
        } else {
            mGroupFragment.setSelect(isSelect);
            mGroupFragment.setEnableRefeesh(!isSelect);
        }
    }

    /**
     * When selecting, the tip text names the page and mode, for example the student page in reward
     * mode. When not selecting, the button is greyed and disabled. The button label is reset in
     * both cases, and the visibility of tips and button and the pager's scrolling follow isSelect.
     */
    private void initSelectedView() {
        boolean isTipsVisible = false;

        if (isSelect) {
            isTipsVisible = true;
            StringBuilder sb = new StringBuilder();
            String name;
            if (isStudentPage())
                name = "学生";
            else
                name = "小组";
            String s = isResetScore ? "重置" : "奖励";
            sb.append("选择").append(name).append("，然后点击\"").append(s).append("\"按扭");
            String tips = sb.toString();
            mBinding.fragmentClassroomSelectTipsText.setText(tips);

        } else {
            mRewardBtn.setBackgroundColor(getResources().getColor(R.color.disable_color));
            mRewardBtn.setEnabled(false);
        }
        // The enabled state on entry is left to itemSelectCallback, which sets it from the
        // selection count.
        mRewardBtn.setText(isResetScore ? "重置分数" : "奖励积分");  // 初始化按钮
        int visibility = isTipsVisible ? View.VISIBLE : View.GONE;

        mBinding.fragmentClassroomViewpager.setScrollable(!isTipsVisible);

        mRewardBtn.setVisibility(visibility);
        mBinding.fragmentClassroomSelectTipsText.setVisibility(visibility);
    }

    /**
     * 班级选择列表回调 (接口：选择回调同步)
     *
     * @param src
     * @param selectList
     * @param positions
     */
    @Override
    public void itemSelectCallback(int src, ArrayList selectList, ArrayList<Integer> positions) {
        // Stores the lists for the reward button, then relabels it: an empty or null list gives
        // the grey, disabled default label; 3 students in reward mode give "奖励所选的3位学生", and 2
        // groups in reset mode give "为选定的2个小组重置分数".
        mSelectList = selectList;
        mSelectPositionList = positions;
        int drawable;
        String s;
        boolean enable;
        //底部按钮与栏目
        if (selectList == null || selectList.size() == 0) {
            drawable = R.color.disable_color;
            s = isResetScore ? "重置分数" : "奖励积分";
            enable = false;
        } else {
            drawable = R.color.btn_pressed;
            String name = "";
            int size = selectList.size();
            if (isStudentPage())
                name = "位学生";
            else
                name = "个小组";
            s = isResetScore ? "为选定的" + size + name + "重置分数" : "奖励所选的" + size + name;
            enable = true;
        }
        mRewardBtn.setBackgroundColor(getResources().getColor(drawable));
        mRewardBtn.setText(s);
        mRewardBtn.setEnabled(enable);

    }

    @Override
    public void dataEmptyCallback(int src, boolean isEmpty) {
        ToastUtil.show(getContext(), "studentEmptyCallback");
    }

    @Override
    protected void initDependencies() {
        // Must run before initHttpRequest and the database load, which both call mHandler.
        mHandler = new ClassroomHandler(getActivity());
        mHandler.setProgressDialogListener(this);
    }


    @Override
    protected void dispatchRegister() {
        // Registers with the handler and with the shared helper's behaviour, data-changed and
        // random-student lists; unDispatchRegister removes the same four.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addBehaveChangedListener(this);
        DataAsyncHelper.getInstance().addDataChangedListener(this);
        DataAsyncHelper.getInstance().addRandomStudentListener(this);

    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeBehaveChangedListener(this);
        DataAsyncHelper.getInstance().removeDataChangedListener(this);
        DataAsyncHelper.getInstance().removeRandomStudentListeners(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    /**
     * 行为数据改变后重新拉取行为
     */
    @Override
    public void notifyBehaveChanged() {
        // Any behaviour change re-requests the whole list, and the reply goes to setData through
        // httpResult.
        mHandler.getBehaveListClass();
    }

    @Override
    public void refresh() {
        mHandler.getBehaveListClass();
    }


    public void setClickSelectedCallBack(ClickSelectedCallBack clickSelectedCallBack) {
        mClickSelectedCallBack = clickSelectedCallBack;
    }

    public interface ClickSelectedCallBack{
        void selectedCallBack(boolean isSelect);
    }

    public interface FragmentLoadCompleteListener{

        void LoadComplete();

    }

    @Override
    public void notifyBehaveChanged(String tagId) {
        // The tag id is not used; the whole list is requested again.
        mHandler.getBehaveListClass();
    }

    @Override
    public void LoadComplete() {

        // Forwards the student page's load-complete signal to the outer listener, if one is set.
        if(mFragmentLoadCompleteListener!=null){

            mFragmentLoadCompleteListener.LoadComplete();

        }

    }

    public void onClickAddClass(View v) {
        mHandler.startClassCreateActivity();
    }

    public void onClickJoinClass(View v) {
        mHandler.startJoinClassViaIDActivity();
    }

    public void onClickCourse(View v){

        String url = "https://help.example/index.php/Help/index/content/aid/137.html";
        String title = "使用教程";
        // Opens the in-app web screen with the help page address and title as extras; the NEW_TASK
        // flag starts it in a new task.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private AlertDialog mGroupPlanEditDialog;//编辑方案dialog
    /**
     * Null until groupScheme runs, and onClickOrder does nothing on the group page while it is
     * null.
     */
    private GroupSchemeBean mGroupSchemeBean;
    private GroupSchemeBean.SchemeItem mSelectGroupPlanBean;//选中分组

    @Override
    public void groupScheme(GroupSchemeBean groupSchemeBean) {
        // Stores the group page's scheme list as passed; onClickOrder reads it to decide between
        // the create dialog and the scheme popup.
        mGroupSchemeBean = groupSchemeBean;
    }
}
