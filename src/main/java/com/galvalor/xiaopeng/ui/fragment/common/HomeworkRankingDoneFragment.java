/*
 * Shows a list of finished homework for one task, where each row can be paged, refreshed, shared,
 * edited, deleted, marked not done, sent a gift or have its voice recording played. Requests go
 * through a HomeworkRankingDoneListHandler, and results come back as Otto events to httpResult,
 * which routes them by type string to the hand* methods that update the adapter. Sending a gift is
 * a chain of steps that share fields: startGiftDialog saves the row, sendGift(Gift, num) saves the
 * gift, and a tag click sends the request. Audio playback is driven by Intents to
 * MyRankingDoneMp3Service, which reports progress back through the MusicReceiver broadcast.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.databinding.FragmentHomeworkRankingDoneBinding;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairRankingDone;
import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.service.MyRankingDoneMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.HomeworkRankingDoneAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classAffair.HomeworkRankingDoneListHandler;
import com.galvalor.xiaopeng.ui.widget.GiftSenderDialog;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.otto.Subscribe;
import com.thefinestartist.utils.content.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业栏目-作业排行榜(已完成)
 */

public class HomeworkRankingDoneFragment extends BaseFragment implements GiftSenderDialog.SendGiftListener,
        AffairItemClickListener<AffairRankingDone.DataBean>, DataAsyncHelper.BillboardChangedListener, HomeworkRankingDoneAdapter.onClickConfirmUnDoneListener,
        HomeworkRankingDoneAdapter.HomeworkEditListener<AffairRankingDone.DataBean>,
        HomeworkRankingDoneAdapter.HomeworkDelelteListener<AffairRankingDone.DataBean>,
        HomeworkRankingDoneAdapter.HomeworkCommenteListener<AffairRankingDone.DataBean>,
        DataAsyncHelper.SchoolCoinPayCompleteListener, HomeworkRankingDoneAdapter.OnRecordPlayerListener {
    private FragmentHomeworkRankingDoneBinding mBinding;
    private TextView mHeaderText;
    private UltimateRecyclerView mRecyclerView;
    private HomeworkRankingDoneAdapter mAdapter;
    /**
     * Page size for each list request. It is also used by loadMore to judge whether the last page
     * came back full.
     */
    protected int limit = 10;
    /**
     * Current page, starting at 1. Refresh resets it to 1, load-more increments it, and
     * handCommunityList decrements it again when a load-more request fails.
     */
    protected int page = 1;
    /**
     * Adapter position of the row that the open gift dialog belongs to. It is saved by
     * startGiftDialog and used by handSendGift to redraw only that row.
     */
    private int mClickCommunityPosition;
    /**
     * Row the gift is being sent to. It is read later by sendGift to get the community id, and by
     * handSendGift to raise its gift count.
     */
    private AffairRankingDone.DataBean mClickCommunity;
    private GiftSenderDialog mGiftSenderDialog;
    /**
     * Gift picked in the gift dialog. updateAccountDetail uses its price to take the cost off the
     * local gold balance.
     */
    private Gift sendGift;
    /**
     * Quantity of the last gift request, as a string. It is parsed as an integer both for the
     * row's gift count and for the gold deduction.
     */
    private String mSendGiftNum;
    private String mToUserId;
    private GiftTagBean mGiftDatas;
    private AccountDetail mAccountDetail;
    /**
     * Stays null until the gift list has loaded successfully. showTagsDialog refuses to open while
     * it is null, and tag click positions index straight into it.
     */
    private List<GiftTagBean.TagsBean> mTagsList = null;
    private HomeworkRankingDoneListHandler mHandler;
    private OnTabCountListener mOnTabCountListener;
    private int mDeletePosition;
    /**
     * Row position saved by clickUnDone. handConfirmUnDone removes this row once the server
     * accepts the change.
     */
    private int mSetUnDonePosition;
    /**
     * Receives playback status from the MP3 service. It is registered in onCreateView and onResume
     * and unregistered in onPause.
     */
    private MusicReceiver mMusicReceiver;
    private Object mObject;


    /**
     * handCommunityList calls this listener on every successful list result to report the done and
     * not-done counts. It therefore has to be set before the first list response arrives.
     */
    public void setmOnTabCountListener(OnTabCountListener mOnTabCountListener) {
        this.mOnTabCountListener = mOnTabCountListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Listens for the ".RankingDoneMyMp3" action, which carries playback order codes from the
        // service.
        mMusicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter(".RankingDoneMyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, filter);

        mBinding = (FragmentHomeworkRankingDoneBinding) getDataBinding(container);
        mBinding.setClick(this);

        // The list view must be built before anything calls setRefreshing or handCommunityList,
        // since both use mRecyclerView and mAdapter. It also reads mHandler, so initDependencies
        // must already have created the handler.
        initRecyclerView(mBinding.recyclerView);

        initGiftDialog();


        return mBinding.getRoot();
    }


    @Override
    protected void initHttpRequest() {
        doHttpRequestList(limit, page);
    }

    /**
     * 请求列表及礼物数据
     *
     * @param limit
     * @param page
     */
    protected void doHttpRequestList(int limit, int page) {
        // Fetches the ranking page and then reloads gift and account data. As a result, every
        // refresh and load-more also brings the gift dialog up to date.
        mHandler.getHomeworkRankingDoneList(limit, page);

        doHttpRequestGiftData();
    }

    /**
     * 获取礼物数据及金币值 (更新同步数据)
     */
    protected void doHttpRequestGiftData() {
        // The two requests are independent. Their results arrive separately as the
        // get_system_list_gift and get_account_detail events.
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    @Override
    public void fetchData() {
        // Turns the swipe spinner on before the base class loads data. handCommunityList turns it
        // off again through refreshComplete.
        setRefreshing(true);
        super.fetchData();
    }

    /**
     * 设置刷新事件
     *
     * @param isRefreshing
     */
    private void setRefreshing(boolean isRefreshing) {
        mRecyclerView.setRefreshing(isRefreshing);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_homework_ranking_done;
    }

    protected void initGiftDialog() {
        mGiftSenderDialog = new GiftSenderDialog(getContext());
        mGiftSenderDialog.setSendGiftListener(this);
    }

    /**
     * 课堂,课外 列表信息
     *
     * @param state
     * @param object
     */
    protected void handCommunityList(boolean state, Object object) {
        // On failure, list stays null and size stays 0. Page 1 then clears the adapter, while a
        // later page rolls page back so the next load-more asks for the same page again. For
        // example, if a request for page 3 fails, page returns to 2. If the server answers
        // successfully with an empty list, page is not rolled back.
        List<AffairRankingDone.DataBean> list = null;
        int size = 0;
        if (state && (object != null)) {
            AffairRankingDone affairRanking = (AffairRankingDone) object;
            mHeaderText.setText(affairRanking.getTaskname());
            // The counts are passed through as strings from the response, and the listener is not
            // null-checked here.
            mOnTabCountListener.onTabCount(affairRanking.getComplete_num(), affairRanking.getNocomplete_num());
            // The adapter gets the task creator id, alongside the current user id it was built
            // with.
            mAdapter.setmCreateBy(affairRanking.getCreate_by());
            list = affairRanking.getData();
            size = list.size();
        }
        // Page 1 replaces all rows; later pages append. This keeps a pull-to-refresh from stacking
        // old rows under new ones.
        if (page == 1) {
            mAdapter.setDatas(list);
        } else {
            if (size > 0) {
                mAdapter.addDatas(list);
            } else if (list == null) {/**加载更多失败**/
                page--;
            }
        }
        refreshComplete();

        // Runs after every result, including failures, so an empty adapter always shows the empty
        // layout under the kept header.
        detectionAdapterEmpty();
    }

    private void detectionAdapterEmpty() {
        setEmptyView(mAdapter.getAdapterItemCount() == 0);
    }

    /**
     * 礼物列表信息
     * isSuccess
     *
     * @param state
     * @param object
     */
    protected void handGetSystemGiftList(boolean state, Object object) {
        // Gifts go to the dialog, and tags are kept for the tag picker. On failure the old
        // mGiftDatas and mTagsList are kept.
        if (state) {
            GiftTagBean gifts = (GiftTagBean) object;
            mGiftDatas = gifts;
            List<Gift> list = gifts.getGifts();
            mTagsList = gifts.getTags();
            mGiftSenderDialog.setGiftDatas(list);
        }

        // Called whether or not the request succeeded, so the dialog can leave its loading state
        // either way.
        mGiftSenderDialog.refreshFinished();
    }

    /**
     * 帐号详情
     * isSuccess
     *
     * @param state
     * @param object
     */
    protected void handGetAccountDetail(boolean state, Object object) {
        if (state) {
            AccountDetail accountDetail = (AccountDetail) object;
            // Kept locally so that handSendGift can subtract gift costs without waiting for a new
            // fetch.
            mAccountDetail = accountDetail;
            mGiftSenderDialog.setAccountDetail(accountDetail);
        }
    }

    /**
     * 送礼物
     *
     * @param state
     * @param object
     */
    protected void handSendGift(boolean state, Object object) {
        toast(state ? "礼物赠送成功！" : "礼物赠送失败！");
        // On success the row's count is updated locally instead of reloading the list. For
        // example, a gift_num of "3" plus an mSendGiftNum of "2" gives "5", and only that row is
        // redrawn.
        if (state) {
            // 更新礼物数量
            String gift_num = mClickCommunity.getGift_num();
            String num = String.valueOf(Integer.valueOf(gift_num) + Integer.valueOf(mSendGiftNum));
            mClickCommunity.setGift_num(num);

            updateAccountDetail();

            mAdapter.notifyItemChanged(mClickCommunityPosition);
        }
    }

    /**
     * 更新帐号金币值
     */
    private void updateAccountDetail() {
        // The cost is price times quantity, taken from a gold value parsed as a double. For
        // example, price "10" and quantity "2" give 20, and gold "100" becomes "80.0", because
        // String.valueOf on a double keeps the decimal.
        Integer num = Integer.valueOf(mSendGiftNum);
        int gold = Integer.valueOf(sendGift.getPrice()) * num;
        double aGold = Double.valueOf(mAccountDetail.getGold());
        mAccountDetail.setGold(String.valueOf(aGold - gold));
        mGiftSenderDialog.setAccountDetail(mAccountDetail);
    }

    /**
     * 删除动态
     *
     * @param state
     * @param object
     */
    protected void handDelete(boolean state, Object object) {
        toast(state ? "删除成功！" : "删除失败！");
        if (state) {
            // Removes the row at the saved position and then checks whether the list is now empty.
            notifyAdapterRemove(mDeletePosition);
        }
    }

    /**
     * 删除adapter数据
     *
     * @param position
     */
    private void notifyAdapterRemove(int position) {
        // The row is removed from the data before notifyItemRemoved, so the view's item count
        // matches the data when the change is announced.
        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);

        detectionAdapterEmpty();
    }

    @Override
    public void onClickItem(AffairRankingDone.DataBean o) {
        startCommunityDetailActivity(o, mGiftDatas, mAccountDetail);
    }

    /**
     * 是否能删除
     *
     * @param object
     * @return
     */
    private boolean isShowDeletePopup(Object object) {

        // Deletion is allowed only for a teacher who also posted the item. isCanDeleted is
        // currently the same as isTeacher.
        return (isTeacher() && isMy(object) && isCanDeleted());
    }

    /**
     * 是否需要提示发布动态老师是自己
     *
     * @param object
     * @return
     */
    private boolean isMy(Object object) {
        // Only AffairV5 objects can match. Any other type, or a null or empty user id, returns
        // false.
        if (object instanceof AffairV5) {
            AffairV5 community = (AffairV5) object;
            String user_id = community.getUser_id();
            if (!StringUtil.isNullOrEmpty(user_id)) {
                return user_id.equals(mHandler.getUserId());
            }
        }
        return false;
    }

    /**
     * 是否为教师 (能够删除的权限)
     *
     * @return
     */
    private boolean isCanDeleted() {
        return isTeacher();
    }

    @Override
    public void startGiftDialog(AffairRankingDone.DataBean o, int position) {
        // The checks run in order: login first, then whether the shop is open, then the row id,
        // then self-gifting. The first check that fails shows a toast and stops.
        if (!isLogin()) {
            toast("请先登录！");
            return;
        } else if (!AppConfig.isOpenShop) {
            toast("正在建设中...");
            return;
        }

        AffairRankingDone.DataBean community = o;


        if (StringUtil.isNullOrEmpty(community.getId())) {
            toast("无法送礼物");
            return;
        }

        mToUserId = community.getUser_id();
        String userId = mHandler.getUserId();
        // mToUserId is already overwritten at this point, even when the method then returns
        // because the target is the current user.
        if (userId.equals(mToUserId)) {
            toast("不能给自己送礼物");
            return;
        }


        // These are saved only after every check passes. sendGift and handSendGift later read
        // them.
        mClickCommunity = community;
        mClickCommunityPosition = position;
        mGiftSenderDialog.show();
    }

    @Override
    public void onClickShare(AffairRankingDone.DataBean affairV5) {
        doShare(affairV5);
    }

    @Override
    public void onClickDelete(final AffairRankingDone.DataBean dataBean) {

        // Deletion waits for the dialog's confirm button. The result arrives as the
        // task_homework_delete event, which reloads the first page.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("确定要删除吗？")
                .setMessage("删除后需要重新上传作业任务信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.delateHomework(dataBean.getId());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();


        // getButton returns the buttons only after show, so the colours are set after the dialog
        // is displayed.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);


    }

    /**
     * 显示标签对话框
     *
     * @param giftId
     * @param num
     */
    private void showTagsDialog(final String giftId, final String num) {
        // Without the tag list, a gift cannot be sent, because each request needs a tag id.
        if (mTagsList == null) {
            toast("获取标签失败!");
            return;
        }

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tags, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext()).customView(layout, true).show();

        TagContainerLayout tagView = (TagContainerLayout) layout.findViewById(R.id.dialog_tags);
        // The tag names are built in the same order as mTagsList, so a click position maps
        // straight back to its TagsBean.
        tagView.setTags(getTags());

        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                GiftTagBean.TagsBean tagsBean = mTagsList.get(position);
                // This final step of the gift chain uses the gift id and quantity captured from
                // the dialog, plus the id of the clicked tag.
                sendGift(giftId, num, tagsBean.getAtag_id());
                dialog.dismiss();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    /**
     * get tags
     *
     * @return
     */
    private List<String> getTags() {
        // The list is sized to the tag count and keeps mTagsList order, which onTagClick depends
        // on.
        List<String> list = new ArrayList<>(mTagsList.size());
        for (GiftTagBean.TagsBean bean : mTagsList) {
            list.add(bean.getName());
        }
        return list;
    }

    /**
     * 发送礼物
     *
     * @param giftId 礼物id
     * @param num    数量
     * @param tag    标签id
     */
    private void sendGift(String giftId, String num, String tag) {
        // Depends on startGiftDialog having already set mClickCommunity and mToUserId for the same
        // row.
        String community_id = mClickCommunity.getId();
        String to_user_id = mToUserId;
        // The quantity is saved here because the send_gift result event carries no quantity, and
        // handSendGift needs it.
        mSendGiftNum = num;
        doSendCommunityGift(community_id, to_user_id, giftId, num, tag);
    }

    @Override
    public void sendGift(Gift gift, String num) {
        // The gift is saved for the later price calculation. Sending does not start until a tag is
        // chosen.
        sendGift = gift;

        showTagsDialog(gift.getGift_id(), num);
    }

    @Override
    public void startChangeActivity() {
        // Buying coins needs the current money value, so the user is told to refresh if the
        // account has not loaded.
        if (mAccountDetail == null) {
            toast("未获取到账户数据，请刷新后重试");
            return;
        }
        mHandler.startBuySchoolCoinActivity(mAccountDetail.getMoney());
    }

    /**
     * 0.初始化列表
     *
     * @param recyclerView
     */
    private void initRecyclerView(UltimateRecyclerView recyclerView) {

        mRecyclerView = recyclerView;

        // Fixed size is assumed, meaning row changes do not alter the list view's own bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setSaveEnabled(true);
        mRecyclerView.setClipToPadding(false);

        // The adapter gets the current user id when it is built. The fragment then registers
        // itself for all adapter callbacks.
        mAdapter = new HomeworkRankingDoneAdapter(getContext(), mHandler.getUserId());
        mAdapter.setCommunityUIListener(this);
        mAdapter.setOnClickConfirmUnDoneListener(this);
        mAdapter.setHomeworkEditListener(this);
        mAdapter.setmHomeworkDeleteListener(this);
        mAdapter.setmHomeworkCommenteListener(this);
        mAdapter.setOnRecordPlayerListener(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // The header shows the task name. handCommunityList sets it through mHeaderText on each
        // successful result.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_homework_ranking_header, null);
        mHeaderText = (TextView) headerView.findViewById(R.id.tv_ranking_header);
        mRecyclerView.setNormalHeader(headerView);

        mRecyclerView.setAdapter(mAdapter);

        /**
         * 设置空布局
         */
        mRecyclerView.setEmptyView(R.layout.empty_homework_ranking, UltimateRecyclerView.EMPTY_KEEP_HEADER);


        /**
         * 刷新模块
         */
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("mRecyclerView refresh...");
                // Playback is stopped before reloading, because the rows are about to be replaced.
                // RecordPlayer is cleared even when nothing was playing, so no stale player refers
                // to a row that has gone.
                if (mAdapter.RecordPlayer != null && mAdapter.RecordPlayer.isPlay) {
                    Intent intent = new Intent(getActivity(),
                            MyRankingDoneMp3Service.class);
                    intent.putExtra("ORDER", 2);
                    ContextUtil.startService(intent);

                    mAdapter.RecordPlayer.closePlayer();
                }
                mAdapter.RecordPlayer = null;
                // Resets to the first page. doRefresh then re-enables load-more, which a short
                // earlier page may have disabled.
                page = 1;
                doRefresh(page);
            }
        });

        /**
         * 防止滑动播放录音
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change stops playing audio. Here RecordPlayer is kept and not
                // set to null.
                if (mAdapter.RecordPlayer != null) {
                    if (mAdapter.RecordPlayer.isPlay) {
                        Intent intent = new Intent(getActivity(),
                                MyRankingDoneMp3Service.class);
                        intent.putExtra("ORDER", 2);
                        ContextUtil.startService(intent);

                        mAdapter.RecordPlayer.closePlayer();
                    }
                }
            }
        });


        mRecyclerView.reenableLoadmore();
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // A full page is page times limit items. With limit 10 on page 2, fewer than 20
                // items means the last page was short, so load-more is turned off. The toast is
                // skipped when still on page 1.
                int count = page * limit;
                if (itemsCount < count) {
                    if (page != 1) {
                        toast("没有新的数据...");
                    }

                    mRecyclerView.disableLoadmore();
                } else {
                    toast("加载中...");
                }
                // The next page is requested in both branches, and page is incremented before the
                // call.
                doRefresh(++page);
            }
        });
    }

    /**
     * 设置头标题
     */
    private void setHeaderView() {

    }

    /**
     * 结束刷新
     */
    protected void refreshComplete() {
        setRefreshing(false);
    }

    /**
     * 刷新
     *
     * @param page
     */
    private void doRefresh(int page) {
        // Only a first-page load re-enables load-more. Later pages keep the current state.
        if (page == 1) {
            mRecyclerView.reenableLoadmore();
        }

        doHttpRequestList(limit, page);
    }

    public void onClickPhoto(View view) {

    }

    public void onClickCreate(View view) {
        startCreateActivity();
    }

    /**
     * 设置空布局
     *
     * @param isEmpty
     */
    protected void setEmptyView(boolean isEmpty) {
        // The empty layout is set with EMPTY_KEEP_HEADER, so the task name stays visible when
        // there are no rows.
        if (isEmpty) {
            mRecyclerView.showEmptyView();
        } else {
            mRecyclerView.hideEmptyView();
        }
    }

    public static HomeworkRankingDoneFragment newInstance() {
        HomeworkRankingDoneFragment fragment = new HomeworkRankingDoneFragment();

        return fragment;
    }


    @Override
    public void refreshGiftList() {
        doHttpRequestGiftData();
    }

    /**
     * 创建课堂,或课外动态
     */
    protected void startCreateActivity() {
        mHandler.startClassAffairCreateActivity(false);
    }

    /**
     * 详情页
     *
     * @param community
     */
    protected void startCommunityDetailActivity(AffairRankingDone.DataBean community, GiftTagBean giftDatas, AccountDetail accountDetail) {
        // The gift and account arguments are not passed on. The detail screen gets the row id, a
        // null second argument and the mode value 4.
        mHandler.startDevelopmentDetailsActivity(community.getId(), null, 4);
    }


    @Override
    public void onClickPv(AffairRankingDone.DataBean affairV5) {

    }

    /**
     * 赠送礼物
     *
     * @param community_id
     * @param to_user_id
     * @param gift_id
     * @param num
     * @param tag
     */
    protected void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String num, String tag) {

        mHandler.sendCommunityGift(community_id, to_user_id, gift_id, num, tag);
    }

    /**
     * http结果传递
     *
     * @param event
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String msg = event.getMsg();

        // The handler's request names select the event types. Both list types share
        // handCommunityList, so a result of either kind replaces or extends the same adapter.
        switch (type) {

            case "HomeworkRankingDoneListHandler_get_homework_list_ranking":
                //家长端获取孩子作业排行榜
            case "HomeworkRankingDoneListHandler_get_classAffair_list_via_parent":
                //家长端获取孩子动态列表接口
                handCommunityList(state, object);
                break;
            case "HomeworkRankingDoneListHandler_get_system_list_gift":
                //系统全部礼物
                handGetSystemGiftList(state, object);
                break;
            case "HomeworkRankingDoneListHandler_set_homework_undone":
                //作业任务标记为未完成
                handConfirmUnDone(state, msg);
                break;
            case "HomeworkRankingDoneListHandler_get_account_detail":
                //账户信息
                handGetAccountDetail(state, object);
                break;
            case "HomeworkRankingDoneListHandler_send_gift":
                handSendGift(state, object);
                // Other listeners are told about the payment whether the send succeeded or failed.
                // That includes this fragment, which then fetches the account again.
                DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                break;


            case "HomeworkRankingDoneListHandler_delete_community":
                //删除动态
                handDelete(state, object);

                if (state) {
                    // 同步数据
                    DataAsyncHelper.getInstance().notifyClassAffairChanged();
                }
                break;

            case "HomeworkRankingDoneListHandler_task_homework_delete":
                //家长删除作业任务信息
                progressDialogEnd();
                toast(state ? "删除成功" : "删除失败");
                if (state) {
                    page = 1;
                    doHttpRequestList(limit, page);
                }
                break;

        }
    }

    /**
     * 标记作业任务为未完成
     *
     * @param state
     * @param msg
     */
    private void handConfirmUnDone(boolean state, String msg) {
        if (state) {
            // On success the row leaves this list at once. On failure the server's message is
            // shown as is.
            toastResult(true);
            notifyAdapterRemove(mSetUnDonePosition);
        } else {
            toast(msg);
        }
    }

    /**
     * 作业排行榜动态分享
     *
     * @param bean
     */
    protected void doShare(AffairRankingDone.DataBean bean) {
        mHandler.shareHomeworkDone(bean);
    }


    @Override
    protected void initDependencies() {
        // Must run before onCreateView builds the list, since the adapter constructor reads
        // mHandler.getUserId().
        mHandler = new HomeworkRankingDoneListHandler(this);

    }

    @Override
    protected void dispatchRegister() {
        // Registers with the event bus for httpResult, and with the shared DataAsyncHelper for
        // billboard and payment changes. unDispatchRegister undoes each of these.
        mHandler.dispatchRegister(this);

        DataAsyncHelper.getInstance().addBillboardChangedListener(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);

        DataAsyncHelper.getInstance().removeBillboardChangedListener(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
    }

    /**
     * 点击show一按钮
     *
     * @param bean
     */
    @Override
    public void onClickImage(AffairRankingDone.DataBean bean) {
        mHandler.setPv(bean.getId());
    }


    /**
     * 点击标记为未按时完成
     *
     * @param bean
     * @param position
     */
    @Override
    public void clickUnDone(AffairRankingDone.DataBean bean, int position) {
        // The position is saved before the request. handConfirmUnDone removes it only if the
        // server succeeds.
        mSetUnDonePosition = position;
        mHandler.setHomeworkUnDone(bean);
    }


    /**
     * 去编辑界面
     *
     * @param dataBean
     */
    @Override
    public void onClickEidt(AffairRankingDone.DataBean dataBean) {
        mHandler.startHomeworkEditActivity(dataBean.getId(), dataBean.getChild_id(), dataBean.getTask_id(), dataBean.getContent(), dataBean.getImages(), dataBean.getSounds(), dataBean.getIs_sounds());
    }


    @Override
    public void notifyBillboardChanged() {
        // An outside change reloads the first page, replacing the adapter contents.
        page = 1;
        doHttpRequestList(limit, page);
    }

    @Override
    public void onClickCommente(AffairRankingDone.DataBean dataBean) {

        startCommunityDetailActivity(dataBean, mGiftDatas, mAccountDetail);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        // After any coin payment, only the account balance is fetched again. The list is not
        // reloaded.
        mHandler.getAccountDetail();
    }

    /**
     * 页面切换时停止播放录音
     *
     * @param position
     */
    public void setonPageSelected(int position) {
        Log.i("lhb", "====setonPageSelected====" + position);
        // Page 0 is this list, so leaving for any other position stops playback and drops the
        // player.
        if (position != 0) {//在这里重置
            if (mAdapter.RecordPlayer != null) {
                if (mAdapter.RecordPlayer.isPlay) {
                    Intent intent = new Intent(getActivity(),
                            MyRankingDoneMp3Service.class);
                    intent.putExtra("ORDER", 2);
                    ContextUtil.startService(intent);

                    mAdapter.RecordPlayer.closePlayer();
                    mAdapter.RecordPlayer = null;
                }
            }
        }
    }

    /**
     * adapter点击播放事件，传参数进行播放
     * @param path
     */
    @Override
    public void onRecordPlay(String path) {
        Log.i("lhb", "===onRecordPlay===" + path);
        //播放
        Intent intent = new Intent(getActivity(), MyRankingDoneMp3Service.class);
        // The service gets the recording path together with the order code, which the inline
        // comment calls play. Progress then comes back through MusicReceiver.
        intent.putExtra("myRecordPath", path);
        intent.putExtra("ORDER", 0);
        ContextUtil.startService(intent);
    }

    /**
     * 点击暂停播放事件
     */
    @Override
    public void onRecordPause() {
        Log.i("lhb", "===onRecordPause===");
        //暂停
        Intent intent = new Intent(getActivity(),
                MyRankingDoneMp3Service.class);
        // Order code 1, which the comment calls pause, is sent without a path.
        intent.putExtra("ORDER", 1);
        ContextUtil.startService(intent);
    }

    /**
     * 点击停止播放事件
     */
    @Override
    public void onRecordStop() {
        Log.i("lhb", "===onRecordStop===");
        //关闭
        Intent intent = new Intent(getActivity(),
                MyRankingDoneMp3Service.class);
        // Order code 2 is the close code. It is also sent by refresh, scrolling, page change and
        // onPause.
        intent.putExtra("ORDER", 2);
        ContextUtil.startService(intent);

        // Unlike the refresh and pause paths, this one keeps RecordPlayer after closing it.
        mAdapter.RecordPlayer.closePlayer();
    }

    /**
     * 拖动进度条事件
     *
     * @param progress
     */
    @Override
    public void onSeekBarChange(int progress) {
        Log.i("lhb", "===onSeekBarChange===" + progress);
        Intent intent = new Intent(getActivity(),
                MyRankingDoneMp3Service.class);
        // Sends order code 4 with the new seek position in the "progress" extra.
        intent.putExtra("ORDER", 4);
        intent.putExtra("progress", progress);
        ContextUtil.startService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("lhb", "====onPause====");

        // Playback is stopped and the player dropped before the service itself is stopped.
        if (mAdapter.RecordPlayer != null) {
            if (mAdapter.RecordPlayer.isPlay) {
                Intent intent = new Intent(getActivity(),
                        MyRankingDoneMp3Service.class);
                intent.putExtra("ORDER", 2);
                ContextUtil.startService(intent);

                mAdapter.RecordPlayer.closePlayer();
                mAdapter.RecordPlayer = null;
            }
        }

        Intent intent = new Intent(getActivity(), MyRankingDoneMp3Service.class);
        ContextUtil.stopService(intent);
        // Unregistered here and registered again in onResume, so the receiver only listens while
        // the fragment is in the foreground.
        ContextUtil.unregisterReceiver(mMusicReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("lhb", "====onResume====");
        IntentFilter filter = new IntentFilter(".RankingDoneMyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the MP3 service when the fragment is destroyed as well.
        Intent intent = new Intent(getActivity(), MyRankingDoneMp3Service.class);
        ContextUtil.stopService(intent);
    }

    /**
     * mp3广播接收
     */
    public class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The default 0x99 matches no case, so a broadcast without an ORDER extra is ignored.
            int order = intent.getIntExtra("ORDER", 0x99);
            switch (order) {
                case 0x88://播放文件路径错误提示
                    toast("没有找到录音文件,请检查网络");
                    break;
                case 0x77://获取时间，并展示
                    int time = intent.getIntExtra("TIME", 0);
                    // RecordPlayer can be null after a refresh, page change or pause. Each status
                    // update checks for null first, so late broadcasts are dropped.
                    if (mAdapter.RecordPlayer != null) {
                        mAdapter.RecordPlayer.setCurrentTime(time);
                    }
                    break;
                case 0x66://获取时间
                    int alltime = intent.getIntExtra("ATIME", 0);
                    if (mAdapter.RecordPlayer != null) {
                        // The total time is set before openPlayer, so the player shows the full
                        // length when it opens.
                        mAdapter.RecordPlayer.setTotalTime(alltime);
                        mAdapter.RecordPlayer.openPlayer();
                    }
                    break;
                case 0x03://重置
                    if (mAdapter.RecordPlayer != null) {//有可能为空，加判断
                        mAdapter.RecordPlayer.setRePlay();
                    }
                    break;

            }
        }
    }

    /**
     * Reports the counts of done and not-done entries from each successful list result, so a
     * parent can label its tabs.
     */
    public interface OnTabCountListener {
        void onTabCount(String complete_num, String noComplete_num);
    }
}
