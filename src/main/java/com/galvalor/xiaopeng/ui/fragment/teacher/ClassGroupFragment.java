/*
 * Shows a teacher's classroom groups for the selected grouping scheme in a grid, and turns taps
 * into reward, reset, delete and re-score requests. Requests go out through
 * ClassroomGroupListHandler. Results come back as BaseStore.HttpResultEvent messages to
 * httpResult, keyed by a type string. From there the fragment patches the adapter's groups, writes
 * changes to the local database, and tells DataAsyncHelper listeners that students or groups
 * changed. The fragment also listens for group changes and answers each one with a fresh
 * group-list request. mHandler must be built in initDependencies before initViews passes it to the
 * dialog, and fields set before a request are read back when its result arrives.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentClassroomGroupBinding;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.Group;
import com.galvalor.xiaopeng.models.bean.GroupListBean;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.GroupSchemeBean;
import com.galvalor.xiaopeng.models.bean.GroupScoreId;
import com.galvalor.xiaopeng.models.bean.GroupScoreIds;
import com.galvalor.xiaopeng.models.bean.GroupScoreResult;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.teacher.GroupEditorActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter.BaseClassroomAdapter;
import com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter.ClassGroupAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.ClassroomGroupListHandler;
import com.galvalor.xiaopeng.ui.view.ClassGroupDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂小组列表
 */
public class ClassGroupFragment extends BaseClassroomListFragment implements ClassGroupDialog.ClassGroupClickItemListener, DataAsyncHelper.GroupDataChangedListener, BaseHandler.ProgressDialogListener {
    private FragmentClassroomGroupBinding mBinding;
    private ClassroomGroupListHandler mHandler;
    private ClassGroupAdapter mClassGroupAdapter;
    private ClassGroupDialog mClassGroupDialog;
    /**
     * Member last tapped inside the group dialog; the single-student reward result reads it back
     * when saving the score.
     */
    private GroupMember mRewardGroupMember;
    /**
     * Behavior of the latest reward request. The new-style reward results are applied from this
     * value rather than from the response.
     */
    private Behavior mRewardBehavior;
    /**
     * Scheme list from the last successful list response. It stays null until one arrives, and
     * while it is null startAddActivity does nothing.
     */
    private GroupSchemeBean mGroupSchemeBean;
    /**
     * Set from the first checked scheme in a list response, or from a newly created scheme.
     */
    private String mSelectGroupSchemeId; //当前选中的分组方案
    private GroupListBean mGoupData;
    /**
     * When false, set through setEnableRefeesh, tapping the add tile does nothing.
     */
    private boolean mIsRefresh = true;

    /**
     * Optional callback, told about the grouping schemes each time a new-style group list loads.
     */
    private OnGroupListListener onGroupListListener;

    public void setOnGroupListListener(OnGroupListListener onGroupListListener) {
        this.onGroupListListener = onGroupListListener;
    }

    @Override
    public void onItemClickListener(View view, int position, Object mData) {
        // Marks the tapped group as selected before the dialog opens, so later reward results
        // reach it through getSelectedList.
        setSelected(position, mData);
        showGroupDialog((ClassGroup) mData, view);
    }

    public static ClassGroupFragment newInstance() {
        ClassGroupFragment fragment = new ClassGroupFragment();
        return fragment;
    }

    @Override
    protected View initViews(ViewGroup container) {
        mBinding = (FragmentClassroomGroupBinding) getDataBinding(container);
        mBinding.setClick(this);
        mClassGroupDialog = new ClassGroupDialog(getContext());
        mClassGroupDialog.setGroupClickItemListener(this);
        // mHandler comes from initDependencies, which has to have run by this point or the dialog
        // gets null.
        mClassGroupDialog.setHandler(mHandler);
        initRecyclerView();
        fetchData();
        return mBinding.getRoot();
    }

    @Override
    protected void doHttpRequestList() {
        // Requests with an empty scheme id, whereas setGroupingScheme passes the chosen item's id.
        mHandler.getGroupList("");
    }

    @Override
    protected void doHttpRefresh() {
        mHandler.getGroupList("");
    }


    @Override
    protected void rewardScore(Object srcObj, Behavior behave) {
        // Stored so that the matching result case can apply this behavior's score to the selected
        // groups.
        mRewardBehavior = behave;
        mHandler.newRewardScore(behave, srcObj);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "ClassroomGroupListHandler_get_class_group_list":
                refreshComplete();
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_reward_group_score":
                String rewardMsg = state ? "成功" : "失败";
                toast(rewardMsg);
                // Old-style reward. The server returns per-group scores, which are copied onto the
                // selected groups and re-sorted. The adapter is then refreshed and the scores are
                // saved to the database.
                if (state && object != null) {
                    GroupScoreResult reward = (GroupScoreResult) object;
                    List<ClassGroup> selectedList = getSelectedList();
                    updateRefreshData(reward, selectedList);
                    notifyDataRefresh();
                    mHandler.updateRewardGroupScoreToDb(reward);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                break;
            case "ClassroomGroupListHandler_new_reward_group_score":
                String newRewardMsg = state ? "成功" : "失败";
                toast(newRewardMsg);
                if (state && object != null) {
                    List<ClassGroup> selectedList = getSelectedList();
                    // The score is shifted locally by mRewardBehavior. For example, a group at 10
                    // becomes 12 for a positive behavior worth 2, or 8 for a negative one. The
                    // list is then re-sorted, shown and saved.
                    newUpdateRefreshData(mRewardBehavior, selectedList);
                    setOrderOnlyByScore();
                    notifyDataRefresh();
                    mHandler.newUpdateRewardGroupScoreToDb(mRewardBehavior, selectedList);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                break;
            case "ClassroomGroupListHandler_new_reward_group_student_score":
                String newGroupStudentScoreMsg = state ? "成功" : "失败";
                toast(newGroupStudentScoreMsg);
                if (state && object != null) {
                    // Saves the score of the member stored by clickGroupMember, using
                    // mRewardBehavior.
                    mHandler.updateRewardStudentScoreToDb(mRewardBehavior, mRewardGroupMember);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                break;
            case "ClassroomGroupListHandler_reward_group_student_score":
                String rewardGroupStudentMsg = state ? "成功" : "失败";
                toast(rewardGroupStudentMsg);
                if (state && object != null) {
                    ClassScoreIds reward = (ClassScoreIds) object;
                    mHandler.updateRewardStudentScoreToDb(reward);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                break;
            case "ClassroomGroupListHandler_reset_group_score":
                String resetScoreMsg = state ? "成功" : "失败";
                toast(resetScoreMsg);
                if (state) {
                    mHandler.updateResetGroupToDb();
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                }
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_delete_group":
                String deleteGroupMsg = state ? "成功" : "失败";
                toast(deleteGroupMsg);
                if (state) {
                    mHandler.deleteClassGroupToDb();
                    // After the local delete, an empty adapter list shows the empty view directly.
                    // Otherwise group listeners are notified, and for this registered fragment
                    // that starts a fresh list request.
                    if (mClassGroupAdapter.getClassGroupList().size() == 0) {
                        notifyDataRefresh();
                        setEmptyDataView(true);
                    } else {
                        DataAsyncHelper.getInstance().notifyGroupChanged();
                    }
                }
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_record_group_score":
                String rescoreGroupText = state ? "成功" : "失败";
                toast(rescoreGroupText);
                if (state) {
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                }
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_record_group_student_score":
                String rescoreGroupStText = state ? "成功" : "失败";
                toast(rescoreGroupStText);
                if (state) {
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                }
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_record_multi_group_score":
                String rescoreMultiGroupText = state ? "成功" : "失败";
                toast(rescoreMultiGroupText);
                if (state) {
                    DataAsyncHelper.getInstance().notifyGroupChanged();
                }
                progressDialogEnd();
                break;
            case "ClassroomGroupListHandler_check_group_student":
                if (state) {
                    // A successful student check opens the group editor in create mode for the
                    // selected scheme; a failed one shows the server's message.
                    Intent intent = new Intent(getActivity(), GroupEditorActivity.class);
                    intent.putExtra("tag", "tag_create");
                    intent.putExtra("GroupSchemeId", mSelectGroupSchemeId);
                    startActivity(intent);
                } else {
                    toast(event.getMsg());
                }
                break;
            case "ClassroomGroupListHandler_get_class_group_list_new":
                refreshComplete();
                progressDialogEnd();
                if (state) {
                    // Keeps the response and its schemes, informs the listener, and shows the
                    // groups, caching them when the list is not empty. The first scheme with
                    // is_checked == 1 then becomes the selection; if none is checked, the previous
                    // selection stays.
                    mGoupData = (GroupListBean) object;
                    mGroupSchemeBean = mGoupData.grouping_scheme;
                    if (onGroupListListener != null)
                        onGroupListListener.groupScheme(mGoupData.grouping_scheme);
                    setData(state, true, mGoupData.group);
                    for (GroupSchemeBean.SchemeItem item : mGroupSchemeBean.data) {
                        if (item.is_checked == 1) {
                            mSelectGroupSchemeId = item.id;
                            break;
                        }
                    }
                }
                break;
            case "ClassroomGroupListHandler_add_group_scheme_name":
                if (state) {
                    Chip chip = (Chip) object;
                    // A newly created scheme becomes the selection. The list is reloaded and a
                    // student check is sent, and the check's success result opens the editor.
                    mSelectGroupSchemeId = chip.getId(); //新建默认为选中
                    mHandler.getGroupList("");
                    mHandler.checkGroupStudent(mSelectGroupSchemeId); //新建分组后跳转到分组编辑页面
                }
            default:
                break;
        }
    }

    /**
     * Stores a non-empty list in the database only when isStore is true, then sorts it into the
     * adapter. An empty list is shown but not stored. A failed or null result shows a reload hint
     * and clears the adapter.
     */
    private void setData(boolean state, boolean isStore, Object object) {
        if (state && object != null) {
            List<ClassGroup> groupList = (List<ClassGroup>) object;
            boolean cache = groupList.size() > 0 ? true : false;
            if (cache && isStore) {
                mHandler.storeGroupToDb(groupList);
            }
            setOrderAdapter(groupList);
        } else {
            toast("加载失败,请检查网络，重新刷新！");
            mClassGroupAdapter.setDatas(null);
        }
    }


    /**
     * Adds the behavior's score to each selected group's score, or subtracts it for a negative
     * behavior. Both values go through Integer.valueOf before the result is written back.
     */
    private void newUpdateRefreshData(Behavior behavior, List<ClassGroup> listStudent) {
        final boolean isPositive = behavior.isPositive();
        int iScore = Integer.valueOf(behavior.getScore());
        for (ClassGroup student : listStudent) {
            final Group student_info = student.getGroup_info();
            int stuScore = Integer.valueOf(student_info.getScore());
            int refreshScore = isPositive ? (stuScore + iScore) : (stuScore - iScore);
            student_info.setScore(refreshScore);
        }
    }

    /**
     * For each selected group, finds the result entry with the same class_group_id, compared as a
     * long, and copies its score. A group with no match keeps its score. The whole list is
     * re-sorted afterwards.
     */
    private void updateRefreshData(GroupScoreResult reward, List<ClassGroup> listStudent) {
        final List<GroupScoreIds> mStudents = reward.getGroups();
        for (ClassGroup student : listStudent) {
            final Group student_info = student.getGroup_info();
            final long stu1 = Long.valueOf(student_info.getClass_group_id());
            for (GroupScoreIds score : mStudents) {
                final GroupScoreId group = score.getGroup();
                final long stu2 = Long.valueOf(group.getClass_group_id());
                if (stu1 == stu2) {
                    student_info.setScore(group.getScore());
                    break;
                }
            }
        }
        setOrderOnlyByScore();
    }

    /**
     * 注册监听器
     */
    @Override
    protected void dispatchRegister() {
        // Subscribes to handler result events and to group-change notifications;
        // unDispatchRegister removes both.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addGroupChangedListener(this);
    }

    /**
     * 取消监听器
     */
    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeGroupChangedListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        String tag = "ClassroomItemListFragment_student";
        super.setUserVisibleHint(isVisibleToUser, tag);
    }

    /**
     * 点击具体小组成员事件
     */
    @Override
    public void clickGroupMember(GroupMember member, View view) {
        // Remembered for the single-student reward result, then the behavior dialog opens in the
        // mode that takes the member.
        mRewardGroupMember = member;
        showBehaveDialog(true, member, view);
    }

    /**
     * 点击具体小组重新加载小组成员
     */
    private List<GroupMember> reLoadGroupMember(String class_group_id) {
        // Reads the members from the handler's database query rather than from the server.
        return mHandler.queryGroupMember(class_group_id);
    }


    @Override
    protected Object loadDataFromDb() {
        return mHandler.getClassGroupItemListFromDb();
    }

    @Override
    protected void loadFinishedDataFromDb(Object object) {

    }

    @Override
    protected void notifyDataChanged(List t) {
        // Hands the already-ordered list to the adapter.
        mClassGroupAdapter.setGroupDatas(t);
    }

    @Override
    protected List getOriginListData() {
        return mClassGroupAdapter.getClassGroupList();
    }

    /**
     * 重置所选小组分数
     */
    @Override
    public void resetScore(ArrayList selectList, ArrayList selectPositionList) {
        // Stores the selection and its positions before the reset request, so the base list state
        // matches what is being reset.
        setSelectedList(selectList);
        setSelectedPositions(selectPositionList);
        mHandler.resetGroupScore(selectList);
    }

    /**
     * 判断是否已有小组数据
     */
    @Override
    protected boolean hasDataInDb() {
        // True when the handler exists and the last list response held at least one group.
        return mHandler != null && mGoupData.group.size() > 0;
    }

    /**
     * 判断小组成员数据库中是否有数据
     */
    private boolean hasStudentDataInDb() {
        return mHandler == null ? false : mHandler.hasStudentDataInDb();
    }

    @Override
    protected void startAddActivity() {
        // Does nothing until a list response has supplied schemes. With no schemes yet, it asks
        // for a name of 1 to 10 characters and creates a scheme; that result selects the scheme
        // and runs the student check. Otherwise it runs the student check for the selected scheme
        // directly.
        if (mGroupSchemeBean == null)
            return;
        // 没有分组方案时先输入方案名称
        if (mGroupSchemeBean.data.size() <= 0)
            new MaterialDialog.Builder(getActivity())
                    .title("添加分组方案")
                    .inputRangeRes(1, 10, R.color.grey)
                    .input("请输入分组名称(10个字符内)", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    String Name = input.toString().trim();
                                    // The dialog's length range counts the raw text, so
                                    // whitespace-only input still reaches here; after trimming it
                                    // is rejected with a hint.
                                    if (TextUtils.isEmpty(Name)) {
                                        toast("请输入分组名称");
                                    } else
                                        mHandler.addGroupingScheme(Name);
                                }
                            }
                    ).negativeColorRes(R.color.btn_pressed)
                    .negativeText("取消")
                    .positiveColorRes(R.color.btn_pressed)
                    .positiveText("开始分组")
                    .show();
        else
            mHandler.checkGroupStudent(mSelectGroupSchemeId);
    }

    @Override
    protected void startAddBehaveActivity(int type) {
        mHandler.startAddNewBehaveActivity(type);
    }

    @Override
    protected int getGridSpanWidth() {
        // The group grid has two columns.
        return 2;
    }

    @Override
    protected boolean isStudent() {
        // Tells the shared base list that its items are groups, not students.
        return false;
    }

    @Override
    protected BaseClassroomAdapter getBaseAdapter() {
        mClassGroupAdapter = new ClassGroupAdapter(getContext());
        return mClassGroupAdapter;
    }


    @Override
    protected UltimateRecyclerView getSubRecyclerView() {
        return mBinding.classStudentRv;
    }

    @Override
    protected int inflaterEmptyView() {
        return R.layout.empty_view_group;
    }

    private void showGroupDialog(final ClassGroup classGroup, final View view) {
        // Members are reloaded from the database each time a group is opened, then attached to the
        // group so the dialog shows the stored membership. Their count is kept for the reward
        // button.
        List<GroupMember> groupMemberList = reLoadGroupMember(classGroup.getGroup_info().getClass_group_id());
        classGroup.setGroup_members(groupMemberList);
        final int size = groupMemberList.size();
        mClassGroupDialog.setData(classGroup);
        mClassGroupDialog.setGroupSchemeId(mSelectGroupSchemeId);
        mClassGroupDialog.show(view);
        mClassGroupDialog.setRewardOneGroup(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewarding a group with no members only shows a hint. The dialog closes in both
                // cases.
                if (size > 0) {
                    showBehaveDialog(false, classGroup, view);
                } else {
                    toast("暂无学生可奖励！");
                }
                mClassGroupDialog.dismiss();
            }
        });
    }

    @Override
    public void notifyGroupChanged() {
        // Any group change elsewhere reloads the list from the server.
        doHttpRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_classroom_group;
    }

    @Override
    protected void initDependencies() {
        // Builds the handler with this fragment as owner and progress listener; initViews and
        // every request depend on it.
        mHandler = new ClassroomGroupListHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void onStudentReportClick(Object o) {
        mHandler.startStudentReportActivity(o);
    }

    @Override
    public void onStartEdit(Object o) {
        mHandler.startEditActivity(o);
    }

    @Override
    public void onAddClickListener(View view, int position) {
        // Ignored while refreshing is disabled through setEnableRefeesh.
        if (mIsRefresh)
            mHandler.checkGroupStudent(mSelectGroupSchemeId);
    }

    public interface OnGroupListListener {
        void groupScheme(GroupSchemeBean groupSchemeBean);
    }

    public void reloadData() {
        super.reloadHttpData();
    }

    public void setEnableRefeesh(boolean isEnable) {
        mIsRefresh = isEnable;
        // Also switches the list's swipe-to-refresh on or off, so pull-to-refresh and the add tile
        // are enabled together.
        mBinding.classStudentRv.enableDefaultSwipeRefresh(isEnable);
    }

    public void setGroupingScheme(GroupSchemeBean.SchemeItem schemeItem) {
        // Requests the groups of the chosen scheme; the new-style list result then updates the
        // selection from the response.
        mHandler.getGroupList(schemeItem.id);
    }

    public void addGroupingScheme(String name) {
        mHandler.addGroupingScheme(name);
    }

    public void refeeshGroupScheme() {
        // Runs the base class refresh, which reloads the group list and with it the schemes.
        doRefresh();
    }

}
