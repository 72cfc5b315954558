/*
 * Shows a paged feed of AffairV51 posts with pull-to-refresh and load-more, and lets the user send
 * gifts to a post or delete one. Teachers also get a header with a banner, a notice ticker and
 * shortcut buttons. All requests and navigation go through the DiscoverListHandler built in
 * initDependencies, so that must run before any request. Results come back as Otto
 * HttpResultEvents to httpResult, which routes them by type string. The gift flow runs in steps:
 * startGiftDialog stores the target post, the gift dialog calls sendGift(Gift, String), a tag
 * dialog follows, and sendGift(String, String, String) fires the request. handSendGift then reads
 * the post, gift and count stored along the way.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.databinding.FragmentDiscoverListBinding;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.Ads;
import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.GoodsListActivity;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.DiscoverListV5Adapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classAffair.DiscoverListHandler;
import com.galvalor.xiaopeng.ui.view.NoticeView;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.ui.widget.GiftSenderDialog;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the list, adapter, gift-dialog and coin-payment listener interfaces, so all of those
 * components call back into this one object.
 */
public class DiscoverListV5Fragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        UltimateRecyclerView.OnLoadMoreListener,
        GiftSenderDialog.SendGiftListener,
        DiscoverListV5Adapter.CommunityUIListener<AffairV51>,
        DataAsyncHelper.SchoolCoinPayCompleteListener {
    /**
     * Set in onCreateView; its recyclerView is used by every list, refresh and load-more
     * operation.
     */
    private FragmentDiscoverListBinding mBinding;

    private DiscoverListHandler mHandler;

    private DiscoverListV5Adapter mAdapter;
    /**
     * limit is the page size and page is the 1-based page last requested. Refresh resets page,
     * loadMore increments it, and handCommunityList steps it back when a later page fails.
     */
    private int limit = 10;
    private int page = 1;
    private GiftTagBean mGiftDatas;
    /**
     * Stays null until a gift/tags response succeeds, and showTagsDialog refuses to open while it
     * is null. Tag positions in that dialog index this list.
     */
    private List<GiftTagBean.TagsBean> mTagsList = null;
    private GiftSenderDialog mGiftSenderDialog;
    private AffairV51 mClickCommunity; // 当前送礼的动态，在showTagsDialog()中sendGift(String giftId, String num)使用
    /**
     * Adapter position of the post in mClickCommunity; its row is redrawn after a successful gift.
     */
    private int mClickCommunityPosition;

    /**
     * Written when the delete dialog opens and read when the delete response arrives, so a later
     * onClickDelete overwrites any earlier value.
     */
    private int mDeletePosition;

    private LinearLayout mNoticeLayout;
    private ImageView mCloseNotice;
    /**
     * Null until an account-detail response succeeds. startChangeActivity checks for that, and
     * updateAccountDetail edits its gold locally.
     */
    private AccountDetail mAccountDetail;

    private LinearLayout mBillDetail;
    private BGABanner mBGABannerView;
    private NoticeView mNoticeView;
    private BannerAdapter mBannerAdapter;
    private LinearLayout mInviteTeacher;
    private LinearLayout mTaskCenter;
    private LinearLayout mUseStrategy;

    public static DiscoverListV5Fragment newInstance() {
        return new DiscoverListV5Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentDiscoverListBinding) getDataBinding(container);
        View root = mBinding.getRoot();
        initViews(root);
        return root;
    }

    private void initViews(View view) {
        super.initToolBar(this, view, "附近");
        setLeftBackGone();

        mAdapter = new DiscoverListV5Adapter(getContext());
        mAdapter.setCommunityUIListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(manager);

        // Item changes do not resize the RecyclerView, so it can skip a full layout pass on each
        // adapter update.
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setSaveEnabled(true);
        mBinding.recyclerView.setClipToPadding(false);

        // Only teachers get the header. setupHeaderView fills the header fields that initAdsView
        // and setAdsData dereference, which is why those calls sit behind the same isTeacher
        // check.
        if(isTeacher()){
            View custom_header = setupHeaderView();
            mBinding.recyclerView.setNormalHeader(custom_header);
        }
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.addItemDecoration(new DivItemDecoration(2, false));
        // Makes loadMore reachable. loadMore disables it after a short page, and onRefresh turns
        // it back on.
        mBinding.recyclerView.reenableLoadmore();
        mBinding.recyclerView.enableDefaultSwipeRefresh(true);
        mBinding.recyclerView.setDefaultOnRefreshListener(this);
        mBinding.recyclerView.setOnLoadMoreListener(this);
        mBinding.recyclerView.setAdapter(mAdapter);

        initGiftDialog();

        // Must follow setupHeaderView, because it attaches listeners to the header views found
        // there.
        if(isTeacher()){
            initAdsView(view);
        }
    }

    private View setupHeaderView() {
        View custom_header = LayoutInflater.from(getContext()).inflate(R.layout.include_discover_header, null, false);
        mNoticeLayout = (LinearLayout) custom_header.findViewById(R.id.class_home_notice_ll);
        mNoticeView = (NoticeView) custom_header.findViewById(R.id.notice_view);
        mCloseNotice = (ImageView) custom_header.findViewById(R.id.act_close_top_tips);
        mBGABannerView = (BGABanner) custom_header.findViewById(R.id.banner_guide_content);
        mBillDetail = (LinearLayout) custom_header.findViewById(R.id.discover_bill_detail_layout);
        mInviteTeacher = (LinearLayout) custom_header.findViewById(R.id.discover_invite_teacher_layout);
        mTaskCenter = (LinearLayout) custom_header.findViewById(R.id.discover_task_center_layout);
        mUseStrategy = (LinearLayout) custom_header.findViewById(R.id.discover_use_strategy_layout);
        return custom_header;
    }

    private void initAdsView(View view) {
        mBannerAdapter = new BannerAdapter();
        mBGABannerView.setAdapter(mBannerAdapter);
        mBGABannerView.setDelegate(new BGABanner.Delegate<ImageView, Ads>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Ads ads, int position) {

                // Jump type 2 opens the privilege web page, type 3 opens GoodsListActivity, and
                // type 1 or any unknown value hands the ad itself to startAdsWebActivity.
                switch (ads.getJump_type()) {
                    case 2:      // 特权专区
                        String url = "https://www.app-help.example/index.php/Help/Privilege/index.html";
                        String title = "会员特权";
                        mHandler.startVipWebActivity(url, title);
                        break;
                    case 3:     // 商城
                        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                        startActivity(intent);
                        break;
                    case 1: // 网页
                    default:
                        mHandler.startAdsWebActivity(ads);
                        break;
                }
            }
        });
        mNoticeView.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int position, Object data) {
                // 先不做处理
            }
        });

        mCloseNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the notice row in this view instance; no state records that it was
                // closed.
                mNoticeLayout.setVisibility(View.GONE);
            }
        });
        mBillDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.startIncomeActivity(true);
            }
        });

        mInviteTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.startInviteTeacherActivity();
            }
        });

        mTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.startTaskListActivity();
            }
        });

        mUseStrategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Formats the help URL with the category id "18" as its cid query parameter.
                String url = String.format("https://www.app-help.example/index.php/Help/Instructions/index.html?cid=%s", "18");
                String title = "使用教程";
                mHandler.startWebActivity(url, title);
            }
        });
    }


    /**
     * The roll list feeds the banner and the task list feeds the notice ticker. A null AdsList is
     * ignored.
     */
    private void setAdsData(AdsList data) {
        if(data != null){
            List<Ads> roll = data.getRoll();
            List<Ads> task = data.getTask();
            setBannerAdsData(roll);
            setNoticeView(task);
        }
    }

    private void setNoticeView(List<Ads> list) {
        // Notices are added before flipping starts, so the ticker cycles through the items just
        // added.
        mNoticeView .addNotice(list);
        mNoticeView.startFlipping();
    }

    private void setBannerAdsData(List<Ads> list) {
        // Caption i is the title of ad i, so banner captions line up with their images. Capacity
        // is preset to the list size.
        List<String> tips = new ArrayList<>(list.size());
        for (Ads ads : list) {
            tips.add(ads.getTitle());
        }
        mBGABannerView.setData(list, tips);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        // Called when DataAsyncHelper reports a school-coin payment. The fetched detail arrives
        // later as a get_account_detail event and replaces mAccountDetail and the dialog's
        // balance.
        Log.i("bbb","======附近页刷新校币数据======");
        mHandler.getAccountDetail();
    }

    /**
     * Fills each banner slot: it resolves the image path through ImageUtil.getUrl, stretches the
     * image to the slot with FIT_XY, and loads it with Glide. The default background is shown
     * while loading and on error, and DiskCacheStrategy.ALL caches both source and resized images.
     */
    private class BannerAdapter implements BGABanner.Adapter<ImageView, Ads> {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, Ads model, int position) {
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);

            String url = ImageUtil.getUrl(model.getImage());
            LogUtil.i("ads :" + model.toString() + ";url:" + url);
            Glide.with(getContext()).load(url).placeholder(R.drawable.default_background).error(R.drawable.default_background).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView);
        }
    }

    protected void initGiftDialog() {
        // Built once per view. Its listener is this fragment, so sendGift(Gift, String),
        // refreshGiftList and startChangeActivity come back here.
        mGiftSenderDialog = new GiftSenderDialog(getContext());
        mGiftSenderDialog.setSendGiftListener(this);
    }

    @Override
    protected void initHttpRequest() {
        // Starting at page 1 makes handCommunityList replace the adapter data rather than append
        // to it.
        page = 1;
        doHttpRequest(page);
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    protected void doHttpRequestGiftData() {
        // Runs with every list request, including each load-more page, so gift catalog and balance
        // are refetched each time.
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    /**
     * Ads are requested only for teachers, then the list page, then gifts and account. Each result
     * is handled on its own branch in httpResult, so none waits for another.
     */
    protected void doHttpRequest(int page) {
        if(isTeacher()) {
            mHandler.getListAds();
        }
        mHandler.getDiscoverList(limit, page);
        doHttpRequestGiftData();
    }

    /**
     * Receives events for this fragment while it is registered through dispatchRegister. The type
     * strings must match those posted by DiscoverListHandler, and unmatched types fall to default
     * and are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "DiscoverListHandler_get_discover_list":
                handCommunityList(state, object);
                break;
            case "DiscoverListHandler_get_system_list_gift":
                handGetSystemGiftList(state, object);
                break;
            case "DiscoverListHandler_get_account_detail":
                handGetAccountDetail(state, object);
                break;
            case "DiscoverListHandler_send_gift":
                handSendGift(state, object);
                // Coin-payment listeners are notified after every send result, whether it
                // succeeded or failed.
                DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();

                break;
            case "DiscoverListHandler_delete_community":
                handDelete(state, object);
                // Other class-affair screens are told about the change only when the delete
                // succeeded.
                if (state) {
                    DataAsyncHelper.getInstance().notifyClassAffairChanged();
                }
                break;
            case "DiscoverListHandler_get_list_ads":
                // isTeacher is checked again because the banner and notice views exist only for
                // teachers.
                if(state && isTeacher()) {
                    AdsList data = (AdsList) object;
                    setAdsData(data);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Page 1 replaces the data, with a null list when the request failed. Later pages append when
     * non-empty. A failed later page (list null) steps page back, so that page is asked for again:
     * if page 3 fails, page returns to 2, and the next loadMore with 20 items requests 3. A
     * successful empty later page leaves page unchanged. A false state with an object is treated
     * as a failure.
     */
    protected void handCommunityList(boolean state, Object object) {
        List<AffairV51> list = null;
        int itemSize = 0;
        if (state && object != null) {
            list = (List<AffairV51>) object;
            itemSize = list.size();
            LogUtil.i("class community list:" + itemSize);
        }

        if (page == 1) {
            mAdapter.setDatas(list);
        } else if (itemSize > 0) {
            mAdapter.addDatas(list);
        } else if (list == null) {/**加载更多失败**/
            page--;
        }

        // Runs on every outcome, so the refresh spinner always stops and the empty state is always
        // re-evaluated.
        refreshComplete();
        detectionAdapterEmpty();
    }

    protected void refreshComplete() {
        this.setRefreshing(false);
    }

    private void detectionAdapterEmpty() {
        boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
        setEmptyView(isEmpty);
    }

    /**
     * Empty hook that receives the result of detectionAdapterEmpty; being protected, a subclass
     * can override it.
     */
    protected void setEmptyView(boolean isEmpty) {

    }

    /**
     * On success it caches the gifts and tags. refreshFinished runs even on failure, so the
     * dialog's loading state always ends.
     */
    protected void handGetSystemGiftList(boolean state, Object object) {
        if (state) {
            GiftTagBean bean = (GiftTagBean) object;
            mGiftDatas = bean;
            List<Gift> list = bean.getGifts();
            mTagsList = bean.getTags();
            LogUtil.i("class gift http get list:" + list.size());
            mGiftSenderDialog.setGiftDatas(list);

        }
        mGiftSenderDialog.refreshFinished();
    }

    protected void handGetAccountDetail(boolean state, Object object) {
        // A failed response leaves the previous detail in place.
        if (state) {
            AccountDetail detail = (AccountDetail) object;
            mAccountDetail = detail;
            mGiftSenderDialog.setAccountDetail(detail);
        }
    }

    /**
     * On success it adds the sent count to the post's gift_num ("5" plus "3" gives "8"), deducts
     * the cost locally, and redraws the row. It relies on mClickCommunity, mSendGiftNum and
     * sendGift set earlier in the gift flow. Integer.valueOf throws NumberFormatException if
     * either count string is not an integer.
     */
    protected void handSendGift(boolean state, Object object) {
        toast(state ? "礼物赠送成功！" : "礼物赠送失败！");
        if (state) {
            // 更新界面
            String gift_num = mClickCommunity.getGift_num();
            int sumNum = Integer.valueOf(gift_num) + Integer.valueOf(mSendGiftNum);
            String sn = String.valueOf(sumNum);
            mClickCommunity.setGift_num(sn);

            // 即时更新账户界面
            updateAccountDetail();

            mAdapter.notifyItemChanged(mClickCommunityPosition);

        }
    }

    //即时更新账户界面校币
    private void updateAccountDetail() {
        // Cost is price times count, so price "10" and count "3" give 30. Gold "100.5" then
        // becomes "70.5", and gold "100" becomes "70.0" because the value is formatted as a
        // double.
        Integer num = Integer.valueOf(mSendGiftNum);
        int money = Integer.valueOf(sendGift.getPrice()) * num;

        double gold = Double.valueOf(mAccountDetail.getGold()); // 修改校币，(校币 - 花销)
        mAccountDetail.setGold(String.valueOf(gold - money));


        // Pushes the edited detail into the dialog so it shows the new balance without refetching.
        mGiftSenderDialog.setAccountDetail(mAccountDetail);

    }

    protected void handDelete(boolean state, Object object) {
        toast(state ? "删除成功！" : "删除失败！");
        if (state) {
            // Removes the row at the position captured in onClickDelete. notifyItemRemoved then
            // animates the removal, and the empty state is rechecked afterwards.
            mAdapter.remove(mDeletePosition);
            mAdapter.notifyItemRemoved(mDeletePosition);
            detectionAdapterEmpty();
        }
    }

    private void setRefreshing(boolean state) {
        mBinding.recyclerView.setRefreshing(state);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover_list;
    }

    @Override
    protected void initDependencies() {
        // Every request and navigation call goes through mHandler, so it has to exist before any
        // of them run.
        mHandler = new DiscoverListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registering here makes httpResult reachable and adds the coin listener;
        // unDispatchRegister undoes both.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);

    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and turns load-more back on, since it may have been disabled after a
        // short page. The reload then replaces the data.
        page = 1;
        mBinding.recyclerView.reenableLoadmore();
        doHttpRequest(page);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        int limit = page * this.limit;
        if (itemsCount < limit) {
            if (page != 1) {
                toast("没有新的数据...");
            }
            mBinding.recyclerView.disableLoadmore();
        } else {
            toast("加载中...");
            // page is incremented before the request because handCommunityList reads it to choose
            // between append and replace, and steps it back on failure.
            doHttpRequest(++page);
            LogUtil.i("load more...." + page);
        }
    }

    @Override
    public void onClickItem(AffairV51 community) {
        mHandler.startDevelopmentDetailsActivity(community.getId(), null, 1);
    }

    @Override
    public void startGiftDialog(AffairV51 communityId, int position) {
        // Guards run in order: login, the AppConfig.isOpenShop switch, a non-empty author id, then
        // not the user's own post. The post and its position are stored only when all four checks
        // pass. The parameter named communityId is the whole post.
        if (!isLogin()) {
            toast("请先登录！");
            return;
        }
        if (!AppConfig.isOpenShop) {
            toast("正在建设中...");
            return;
        }
        AffairV51 community = communityId;
        if (StringUtil.isNullOrEmpty(community.getUser_id())) {
            toast("无法送礼物");
            return;
        }

        // 判断送礼物的是否是自己，如果是自己，则不能送礼物
        String to_user_id = community.getUser_id();
        String userId = mHandler.getUserId();
        if (userId.equals(to_user_id)) {
            toast("不能给自己送礼物");
            return;
        }
        mClickCommunity = community;
        mClickCommunityPosition = position;
        mGiftSenderDialog.show();
    }

    @Override
    public void onClickShare(AffairV51 communityInfo) {
        mHandler.shareClassAffair(communityInfo);
    }

    @Override
    public void onClickDelete(final AffairV51 affairV51, int position) {
        // The position is stored before confirmation. Cancelling sends no request, so handDelete
        // never runs for it.
        this.mDeletePosition = position;
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("确定要删除吗？")
                .setMessage("删除后将不在显示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.deleteCommunity(affairV51);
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
        alertDialog.show();
        // AlertDialog buttons exist only after show(), so recoloring must come after it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Override
    public void onClickImage(AffairV51 detail) {
        // An image click only records a page view through setPv.
        mHandler.setPv(detail.getId());
    }

    @Override
    public void onClickPv(AffairV51 community) {
    }

    /**
     * The count and gift of the gift being sent. sendGift(Gift, String) sets sendGift and
     * sendGift(String, String, String) sets the count. handSendGift and updateAccountDetail read
     * both.
     */
    private String mSendGiftNum;
    private Gift sendGift;

    /**
     * 弹出标签对话框，并选择标签
     *
     * @param giftId
     * @param num
     */
    private void showTagsDialog(final String giftId, final String num) {
        // Without tags no dialog opens and no gift is sent.
        if (mTagsList == null) {
            toast("获取标签失败!");
            return;
        }
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tags, null);
        // The true argument wraps the tag layout in a scroll view inside the MaterialDialog.
        final MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .customView(layout, true)
                .show();
        TagContainerLayout tagView = (TagContainerLayout) layout.findViewById(R.id.dialog_tags);
        // Tag strings follow mTagsList order, so a clicked position maps back to the same TagsBean
        // and its atag_id.
        tagView.setTags(getTags());
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                GiftTagBean.TagsBean tagsBean = mTagsList.get(position);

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

    private List<String> getTags() {
        // Collects tag names in list order, matching the positions onTagClick uses.
        List<String> list = new ArrayList<>(mTagsList.size());
        for (GiftTagBean.TagsBean bean : mTagsList) {
            list.add(bean.getName());
        }
        return list;
    }

    private void sendGift(String giftId, String num, String tag_id) {
        // The target post comes from mClickCommunity, set in startGiftDialog. The count is stored
        // so handSendGift can add it to gift_num once the request succeeds.
        String community_id = mClickCommunity.getId();
        String to_user_id = mClickCommunity.getUser_id();
        this.mSendGiftNum = num;
        doSendCommunityGift(community_id, to_user_id, giftId, num, tag_id);
    }

    protected void doSendCommunityGift(final String community_id, final String to_user_id, final String gift_id, final String num, final String tag) {
        mHandler.sendCommunityGift(community_id, to_user_id, gift_id, num, tag);
    }

    @Override
    public void sendGift(Gift gift, String num) {
        // The gift is stored for the price calculation in updateAccountDetail, then the user is
        // asked to choose a tag.
        sendGift = gift;
        showTagsDialog(gift.getGift_id(), num);
    }

    @Override
    public void refreshGiftList() {

    }

    @Override
    public void startChangeActivity() {
        // The buy-coin screen needs the account's money value, which is available only after a
        // successful account response.
        if (mAccountDetail == null) {
            toast("未获取到账户数据，请刷新后重试");
            return;
        }
        mHandler.startBuySchoolCoinActivity(mAccountDetail.getMoney());
    }
}
