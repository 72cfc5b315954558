/*
 * Runs an abstract, paged, pull-to-refresh list of community posts and lets the user share or
 * delete a post, or send a gift to its author. Subclasses supply the adapter, the handler, the
 * affair type and the network calls, and their results come back through the hand* methods. Those
 * methods update the adapter, the paging state and the gift dialog. Paging lives in page and
 * limit: a refresh resets page to 1, load-more increments it, and a failed later page steps it
 * back. Gifting runs startGiftDialog, then the dialog's sendGift, the tag dialog,
 * doSendCommunityGift and handSendGift, with the chosen post, position, gift and count held in
 * fields between the steps.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.databinding.FragmentBaseMomentsListBinding;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.ui.activity.common.BuySchoolCoinActivity;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.BaseCommunityAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.galvalor.xiaopeng.ui.widget.GiftSenderDialog;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子相关内容List基类Fragment
 */
public abstract class BaseCommunityListFragment extends BaseFragment implements GiftSenderDialog.SendGiftListener, AffairItemClickListener<AffairV51> {
    /**
     * Page size passed to doHttpRequestList and multiplied by page in loadMore to judge whether
     * more data may exist.
     */
    protected int limit = 10;
    /**
     * One-based index of the page last requested; page 1 means the result replaces the adapter's
     * data instead of being appended.
     */
    protected int page = 1;

    public UltimateRecyclerView mRecyclerView;
    private EmptyView mEmptyView;
    private FragmentBaseMomentsListBinding mBinding;
    /**
     * Gift and tag data from the last successful gift list load, handed to the detail screen on
     * item click; null until that load succeeds.
     */
    private GiftTagBean mGiftDatas;
    /**
     * Post chosen in startGiftDialog, read later by sendGift and handSendGift to address the
     * request and update that post's gift count.
     */
    private AffairV51 mClickCommunity;
    private int mClickCommunityPosition;
    /**
     * Set by handGetAccountDetail; updateAccountDetail dereferences it, and startChangeActivity
     * refuses to continue while it is null.
     */
    private AccountDetail mAccountDetail;
    /**
     * Post the popup's share and delete buttons act on; their listeners read it at click time, so
     * it may be assigned after the popup is built.
     */
    private Object mObject;
    /**
     * Adapter index removed by handDelete once the delete request succeeds.
     */
    private int mDeletePosition;
    private GiftSenderDialog mGiftSenderDialog;
    /**
     * Gift picked in the dialog; its price is used to charge the local balance after a successful
     * send.
     */
    private Gift sendGift;
    private BaseCommunityAdapter mAdapter;
    /**
     * Tags in the same order as the labels shown in the tag dialog, so a tag click position
     * indexes straight into this list.
     */
    private List<GiftTagBean.TagsBean> mTagsList = null;
    /**
     * Count of the pending send, added to the post's gift count and multiplied by the price once
     * the send succeeds.
     */
    private String mSendGiftNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();

        // These locals shadow the fields; initRecyclerView is what stores them into mRecyclerView
        // and mEmptyView, so it must run before anything reads those fields.
        UltimateRecyclerView mRecyclerView = mBinding.recyclerView;
        EmptyView mEmptyView = mBinding.emptyView;

        initRecyclerView(mRecyclerView, mEmptyView);
        initViews(view);
        return view;
    }

    @Override
    protected void initHttpRequest() {
        // First load uses the current limit and page, 10 and 1 unless a subclass changed them
        // first.
        doHttpRequestList(limit, page);
    }

    @Override
    public void fetchData() {
        // Shows the spinner before the base fetch starts; refreshComplete hides it once a list
        // result is handled.
        setRefreshing(true);
        super.fetchData();
    }

    private void setRefreshing(boolean isRefreshing) {
        // Calls made before initRecyclerView has stored the view do nothing.
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(isRefreshing);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_base_moments_list;
    }

    /**
     * handler
     */
    private BaseAffairListV5Handler getBaseHandler() {
        // The base class only uses the handler for the current user id in ownership checks.
        return (BaseAffairListV5Handler) getHandler();
    }

    protected abstract BaseAffairListV5Handler getHandler();

    protected abstract int getAffairType();


    protected void initGiftDialog() {
        // Gift list, account and gift click handling use this dialog without null checks, so it
        // must exist before any of those run.
        mGiftSenderDialog = new GiftSenderDialog(getContext());
        //设置礼物对话框的事件监听回调接口
        mGiftSenderDialog.setSendGiftListener(this);
    }

    /**
     * 处理获取到的List数据
     */
    protected void handCommunityList(boolean state, Object object) {
        // On success, page 1 replaces the data and later pages append only non-empty results. On
        // failure above page 1 the increment from loadMore is undone: page 3 fails, page becomes
        // 2, and the next load-more asks for 3 again. A failed page 1 keeps the current data.
        // Either way the spinners stop and the empty view follows the adapter count.
        if (state && object != null) {
            @SuppressWarnings("unchecked") List<AffairV51> users = (List<AffairV51>) object;
            int size = users.size();
            LogUtil.i("class community list:" + size);
            if (page == 1) {
                getAdapter().setDatas(users);
            } else {
                if (size > 0) {
                    getAdapter().addDatas(users);
                }
            }
        } else if (page > 1) {/**加载更多失败**/
            page--;
        }
        refreshComplete();
        detectionAdapterEmpty();
    }

    /**
     * 检测适配器数据是否为空
     */
    private void detectionAdapterEmpty() {
        // Empty view is shown exactly when the adapter holds zero items; runs after list loads and
        // deletions.
        boolean isEmpty = getAdapter().getAdapterItemCount() == 0;
        LogUtil.i("detectionAdapterEmpty:" + getAdapter().getAdapterItemCount());
        setEmptyView(isEmpty);
    }

    /**
     * 处理获取到的礼物列表和标签
     */
    protected void handGetSystemGiftList(boolean state, Object object) {
        // On failure the dialog keeps its earlier gifts, but refreshFinished still runs so its
        // loading state ends.
        if (state) {
            GiftTagBean giftDatas = (GiftTagBean) object;
            mGiftDatas = giftDatas;
            List<Gift> gifts = giftDatas.getGifts();
            mTagsList = giftDatas.getTags();
            LogUtil.i("class gift http get list:" + gifts.size());
            // set data
            mGiftSenderDialog.setGiftDatas(gifts);
        }
        mGiftSenderDialog.refreshFinished();
    }

    protected void handGetAccountDetail(boolean state, Object object) {
        // A failed load leaves mAccountDetail as it was, possibly null.
        if (state) {
            AccountDetail accountDetail = (AccountDetail) object;
            mAccountDetail = accountDetail;
            mGiftSenderDialog.setAccountDetail(accountDetail);
        }
    }

    protected void handSendGift(boolean state, Object object) {
        toast(state ? "\u793c\u7269\u8d60\u9001\u6210\u529f\uff01" : "\u793c\u7269\u8d60\u9001\u5931\u8d25\uff01");
        if (state) {
            // Both the post's gift count and mSendGiftNum must parse as integers, e.g. "4" plus
            // "3" becomes "7"; only the row at the stored position is rebound.
            String giftNum = mClickCommunity.getGift_num();
            @SuppressWarnings("UnnecessaryLocalVariable") String newGiftNum =
                    String.valueOf(Integer.valueOf(giftNum) + Integer
                            .valueOf(mSendGiftNum));
            mClickCommunity.setGift_num(newGiftNum);
            updateAccountDetail();
            getAdapter().notifyItemChanged(mClickCommunityPosition);
        }
    }

    private void updateAccountDetail() {
        // Charges the local balance without refetching: price "5", count "3" and gold "100"
        // subtract 15 and store "85.0", since the result is formatted as a double. The dialog then
        // shows the new balance.
        int sendGiftNum = Integer.valueOf(mSendGiftNum);
        int originalSumGift = Integer.valueOf(sendGift.getPrice()) * sendGiftNum;
        double mGold = Double.valueOf(mAccountDetail.getGold());
        mGold -= originalSumGift;
        mAccountDetail.setGold(String.valueOf(mGold));
        mGiftSenderDialog.setAccountDetail(mAccountDetail);
    }

    /**
     * 删除
     */
    protected void handDelete(boolean state, Object object) {
        toast(state ? "\u5220\u9664\u6210\u529f\uff01" : "\u5220\u9664\u5931\u8d25\uff01");
        if (state) {
            // Position comes from onClickDelete or startDownPopupWindows; removing one row
            // animates only it, and the empty check shows the empty view after the last post goes.
            getAdapter().remove(mDeletePosition);
            getAdapter().notifyItemRemoved(mDeletePosition);
            detectionAdapterEmpty();
        }
    }

    /**
     * Item Click 事件
     */
    @Override
    public void onClickItem(AffairV51 community) {
        // Cached gift data and account are passed as they are, so either may be null if its load
        // has not succeeded.
        startCommunityDetailActivity(community, mGiftDatas, mAccountDetail);
    }

    /**
     * 初始化PopWindow
     */
    public void initDownPopWindow(Object obj, View down_button) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_layout, null);
        boolean isShowDeletePopup = isShowDeletePopup(obj);
        // Delete entry is hidden unless isShowDeletePopup allows it; share is always offered.
        view.findViewById(R.id.base_community_delete).setVisibility(isShowDeletePopup ? View.VISIBLE : View
                .GONE);
        final EasyPopup mEasyPopup = new EasyPopup(getContext())
                .setContentView(view)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.2f)
                .createPopup();

        view.findViewById(R.id.base_community_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(mObject);
                mEasyPopup.dismiss();
            }
        });
        view.findViewById(R.id.base_community_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDelete(mObject);
                mEasyPopup.dismiss();
            }
        });

        // Drops the popup below the button, shifted left by 52dp converted to pixels.
        mEasyPopup.showAsDropDown(down_button, -ConvertUtils.dp2px(52), 0);
    }

    /**
     * 如果是教师则显示删除
     */
    private boolean isShowDeletePopup(Object obj) {
        // All three must hold: teacher, author of this post, and an affair type that allows
        // deletion.
        return isTeacher() && isMy(obj) && isCanDeleted();
    }

    /**
     * 是否是我自己的
     */
    private boolean isMy(Object obj) {
        // Only an AffairV5 with a non-empty user id is compared with the handler's current user
        // id; anything else counts as someone else's.
        if (obj instanceof AffairV5) {
            AffairV5 affair = (AffairV5) obj;
            String user_id = affair.getUser_id();
            if (!StringUtil.isNullOrEmpty(user_id)) {
                String userId = getBaseHandler().getUserId();
                return user_id.equals(userId);
            }
        }
        return false;
    }

    private boolean isCanDeleted() {
        int type = getAffairType();
        // Types 0, 1 and 2 allow deletion; any other value hides the delete entry.
        return type == 2 || type == 1 || type == 0;
    }

    private boolean isDiscover() {
        int type = getAffairType();
        // Type 0 adds the list header and exempts the list from the logged-out empty view in
        // onResume.
        return type == 0;
    }

    @Deprecated
    public void startDownPopupWindows(View v, AffairV5 community, int position) {
        // Popup is built before mObject and mDeletePosition are set; this works because its
        // listeners read them only when clicked.
        initDownPopWindow(community, v);
        mObject = community;
        mDeletePosition = position;
        @SuppressWarnings("UnusedAssignment") int x = ScreenUtils.getScreenWidth() - 150;
    }

    @Override
    public void startGiftDialog(AffairV51 community, int position) {
        // Each guard that fails shows a toast and returns, leaving the previously chosen post and
        // position unchanged.
        if (!isLogin()) {
            toast("\u8bf7\u5148\u767b\u5f55\uff01");
            return;
        }
        if (!AppConfig.isOpenShop) {
            toast("\u6b63\u5728\u5efa\u8bbe\u4e2d...");
            return;
        }
        if (StringUtil.isNullOrEmpty(community.getUser_id())) {
            toast("\u65e0\u6cd5\u9001\u793c\u7269");
            return;
        }
        String to_user_id = community.getUser_id();
        String userId = getHandler().getUserId();
        if (userId.equals(to_user_id)) {
            // 不能自己给自己发送礼物
            toast("\u4e0d\u80fd\u7ed9\u81ea\u5df1\u9001\u793c\u7269");
            return;
        }
        // Stored only after every check passes, so the later send always targets the post whose
        // dialog was opened.
        mClickCommunity = community;
        mClickCommunityPosition = position;
        mGiftSenderDialog.show();
    }

    /**
     * Custom Tags
     */
    private void showTagsDialog(final String giftId, final String num) {
        // Null until a gift list load succeeds, in which case no tag can be picked and nothing is
        // sent.
        if (mTagsList == null) {
            toast("\u83b7\u53d6\u6807\u7b7e\u5931\u8d25!");
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tags, null);
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(view, true).show();
        TagContainerLayout tagView = (TagContainerLayout) view.findViewById(R.id.dialog_tags);
        tagView.setTags(getTags());
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Position maps onto mTagsList because getTags built the labels in the same order.
                GiftTagBean.TagsBean bean = mTagsList.get(position);
                sendGift(giftId, num, bean.getAtag_id());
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

    @Override
    public void onClickShare(AffairV51 community) {
        doShare(community);
    }

    @Override
    public void onClickDelete(AffairV51 community) {
        // Matches by reference, not equals, so it must be the same instance the adapter holds; if
        // several match, the last index wins.
        for (int i = 0; i < getAdapter().getAdapterItemCount(); i++) {
            if (getAdapter().getItemData(i) == community) {
                mDeletePosition = i;
            }
        }
        doDelete(community);
    }

    /**
     * 设置自定义标签列表数据
     */
    private List<String> getTags() {
        //初始化标签数组
        List<String> tags = new ArrayList<>(mTagsList.size());
        // One label per tag, in list order, so indexes line up with mTagsList.
        for (GiftTagBean.TagsBean tagsBean : mTagsList) {
            tags.add(tagsBean.getName());
        }
        return tags;
    }

    private void sendGift(String giftId, String num, String tag_id) {
        // Relies on mClickCommunity from startGiftDialog; num is kept so handSendGift can apply it
        // once the server confirms.
        String community_id = mClickCommunity.getId();
        String to_user_id = mClickCommunity.getUser_id();
        mSendGiftNum = num;
        doSendCommunityGift(community_id, to_user_id, giftId, num, tag_id);
    }

    /**
     * 发送礼物按钮点击事件
     */
    @Override
    public void sendGift(Gift gift, String num) {
        // Kept so updateAccountDetail can read its price after a successful send.
        sendGift = gift;
        showTagsDialog(gift.getGift_id(), num);
    }

    /**
     * 跳转购买校币页面
     */
    @Override
    public void startChangeActivity() {
        if (mAccountDetail == null) {
            toast("未获取到账户数据，请刷新后重试");
            return;
        }
        Intent intent = new Intent(getActivity(), BuySchoolCoinActivity.class);
        // Passes the money field, not the gold balance that gift sends deduct.
        intent.putExtra("schoolCoinNum", mAccountDetail.getMoney());
        startActivity(intent);
    }


    protected void initEmptyViews(EmptyView emptyView) {
        // Subclass hook first, then a tap opens the create screen with false, and a pull refreshes
        // from page 1.
        setEmptyViw(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCreateActivity(false);
            }
        });
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("emptyView refresh...");
                // Back to page 1 so the result replaces the list and doRefresh re-enables
                // load-more.
                page = 1;
                doRefresh(page);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(final UltimateRecyclerView refreshView, EmptyView emptyView) {
        // Start time for the setup duration logged after the adapter is attached.
        long time = System.currentTimeMillis();
        mRecyclerView = refreshView;
        mEmptyView = emptyView;
        initEmptyViews(mEmptyView);

        // 列表配置
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setSaveEnabled(true); // Activity onSaveInstanceState方法调用前回自动调用onSaveInstanceState方法
        mRecyclerView.setClipToPadding(false);

        mAdapter = getAdapter();
        // Adapter reports clicks, share, delete and gift taps back to this fragment through the
        // listener interface.
        mAdapter.setCommunityUIListener(this); // 设置Item事件监听

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Header only for type 0.
        if (isDiscover()) { // 添加Header
            LogUtil.d("discover ... add header.");
            mRecyclerView.setNormalHeader(setupHeaderView());
        }

        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("mRecyclerView refresh...");
                page = 1;
                doRefresh(page);
            }
        });
        // Enabled at setup; loadMore disables it when a page comes back short, and a page 1
        // refresh enables it again.
        mRecyclerView.reenableLoadmore();  // 开启上提加载更多
        mRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // 最大可显示数量
                int maxSize = page * limit;
                // 判断是否还有更多的数据
                if (itemsCount < maxSize) {
                    // Fewer items than page times limit means the last page was short: page 2 and
                    // limit 10 give 20, so 15 items disables load-more. The toast is skipped on
                    // page 1.
                    if (page != 1) {
                        toast("\u6ca1\u6709\u65b0\u7684\u6570\u636e...");
                    }
                    mRecyclerView.disableLoadmore();
                } else {
                    toast("\u52a0\u8f7d\u4e2d...");
                }
                // Page advances and a request goes out in both branches; an empty later page is
                // not appended, and a failed one steps page back in handCommunityList.
                ++page; // 加载下一页数据
                doRefresh(page);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stays 0 unless setScrollThreshold is called, so any nonzero vertical movement
            // counts.
            int mScrollThreshold;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    // Positive dy hides the floating button and negative dy shows it again.
                    if (dy > 0) {
                        onScrollUp();
                    } else {
                        onScrollDown();
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads are paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(BaseCommunityListFragment.this).resumeRequests();
                } else {
                    Glide.with(BaseCommunityListFragment.this).pauseRequests();
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        LogUtil.i("class time;" + (System.currentTimeMillis() - time));
        mRecyclerView.setDefaultFloatingActionButton(mBinding.floatingBtn);
        // Button is shown only if the subclass allows it; a tap opens the create screen with true,
        // unlike the empty view's false.
        mRecyclerView.displayDefaultFloatingActionButton(isVisibleFloatingBtn());
        mBinding.floatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCreateActivity(true);
            }
        });
    }

    private void onScrollUp() {
        mRecyclerView.hideDefaultFloatingActionButton();
    }

    private void onScrollDown() {
        mRecyclerView.showDefaultFloatingActionButton();
    }

    /**
     * 发现页添加HeaderView
     */
    private View setupHeaderView() {
        // Inflated without a parent because the recycler view attaches it as its header.
        View custom_header = LayoutInflater.from(getContext()).inflate(R.layout.include_discover_header, null,
                false);
        return custom_header;
    }

    /**
     * 刷新完成
     */
    protected void refreshComplete() {
        // Stops both spinners, since either the list or the empty view may have started the
        // refresh.
        setRefreshing(false);
        if (mEmptyView != null) {
            mEmptyView.stopSwipeRefreshing();
        }
    }

    private void doRefresh(int page) {
        // Re-enables load-more only for page 1, so a fresh refresh undoes the disable set after a
        // short page.
        if (page == 1) {
            mRecyclerView.reenableLoadmore();
        }
        doHttpRequestList(limit, page);
    }

    public void onClickPhoto(View view) {

    }

    public void onClickCreate(View view) {
        startCreateActivity(false);
    }

    protected abstract boolean isVisibleFloatingBtn();

    @SuppressWarnings("EmptyMethod")
    protected abstract void setEmptyViw(EmptyView emptyView);

    protected abstract BaseCommunityAdapter getAdapter();

    protected abstract void startCreateActivity(boolean isFloatingBtn);

    protected abstract View initViews(View view);

    protected abstract void startCommunityDetailActivity(AffairV51 community, GiftTagBean mGiftDatas,
                                                         AccountDetail mAccountDetail);

    protected abstract void doHttpRequestList(int limit, int page);

    protected abstract void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String
            gct_num, String
                                                        tag_id);

    protected abstract void doShare(Object object);

    protected abstract void doDelete(Object object);

    /**
     * 如果有布局可以用此函数
     */
    protected void setEmptyView(boolean isEmpty) {
        // Does nothing until initRecyclerView has stored the empty view.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    // Fragment onResume 事件
    @Override
    public void onResume() {
        super.onResume();
        // 如果不是发现页面，未登录要显示空
        if (!isLogin() && !isDiscover()) {
            setEmptyView(true);
        }
    }
}
