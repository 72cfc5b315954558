/*
 * Shows a paged list of unfinished homework ranking rows, and from those rows the user can send
 * gifts, remind parents and play recordings. Requests go through mHandler, and each reply comes
 * back to httpResult as an event, which routes it by type string to the hand methods that update
 * the adapter, the gift dialog and the balance. Sending a gift is a chain: startGiftDialog stores
 * the row, the dialog calls sendGift, a tag picker issues the request, and handSendGift updates
 * the row. Playback runs in MyRankingUnDoneMp3Service, driven by ORDER extras, and broadcasts
 * update the adapter binder's shared RecordPlayer through MusicReceiver.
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

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.databinding.FragmentHomeworkRankingUndoneBinding;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.inter.OnItemClickListener;
import com.galvalor.xiaopeng.inter.OnRecordPlayerListener;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairRankingUndone;
import com.galvalor.xiaopeng.models.bean.AffairV5;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.service.MyRankingUnDoneMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.HomeworkRankingUnDoneAdapter;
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

public class HomeworkRankingUnDoneFragment extends BaseFragment
        implements GiftSenderDialog.SendGiftListener
        , AffairItemClickListener<AffairRankingUndone.NocompleteDataBean>
        , OnItemClickListener
        , DataAsyncHelper.SchoolCoinPayCompleteListener
        , OnRecordPlayerListener {

    /**
     * Page size and page number passed to the list request; the pull-to-refresh listener resets
     * page to 1 before reloading.
     */
    protected int limit = 10;
    protected int page = 1;
    private int mDeletePosition;
    private int mClickCommunityPosition;
    /**
     * Row chosen in startGiftDialog, and its adapter position; handSendGift later adds the sent
     * count to this row and rebinds that position, so both must stay set until the send result
     * arrives.
     */
    private AffairRankingUndone.NocompleteDataBean mClickCommunity;
    private UltimateRecyclerView mRecyclerView;
    private HomeworkRankingUnDoneAdapter mAdapter;
    private GiftSenderDialog mGiftSenderDialog;

    private GiftTagBean mGiftDatas;
    private AccountDetail mAccountDetail;
    /**
     * Set from the chosen row's id in startGiftDialog and passed as the recipient when the gift is
     * sent.
     */
    private String mToUserId;
    private Object mObject;
    /**
     * Count string from the gift dialog, kept by sendGift so handSendGift and updateAccountDetail
     * can parse it after the server replies.
     */
    private String mSendGiftNum;
    private FragmentHomeworkRankingUndoneBinding mBinding;
    private HomeworkRankingDoneListHandler mHandler;
    /**
     * Gift picked in the dialog; its price is used to deduct coins locally after a successful
     * send.
     */
    private Gift sendGift;
    /**
     * Tag list from the gift request; it stays null until a gift result succeeds, and
     * showTagsDialog will not open while it is null.
     */
    private List<GiftTagBean.TagsBean> mTagsList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The music receiver is registered here and again in onResume, and unregistered in
        // onPause. The recycler view must be set up before anything calls setRefreshing, which
        // uses mRecyclerView.
        super.onCreateView(inflater, container, savedInstanceState);
        mMusicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter(".RankingUnDoneMyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, filter);
        mBinding = (FragmentHomeworkRankingUndoneBinding) getDataBinding(container);
        mBinding.setClick(this);
        initRecyclerView(mBinding.recyclerView);
        initGiftDialog();
        return mBinding.getRoot();
    }

    @Override
    protected void initHttpRequest() {
        doHttpRequestList(limit, page);
    }

    @Override
    public void fetchData() {
        // Turns the spinner on; handCommunityList turns it off through refreshComplete once the
        // list result arrives.
        setRefreshing(true);
        super.fetchData();
    }

    private void setRefreshing(boolean isRefreshing) {
        mRecyclerView.setRefreshing(isRefreshing);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_homework_ranking_undone;
    }

    protected void initGiftDialog() {
        mGiftSenderDialog = new GiftSenderDialog(getContext());
        mGiftSenderDialog.setSendGiftListener(this);
    }


    //handle result
    protected void handCommunityList(boolean state, Object object) {
        // A failed request or a null payload is passed to the adapter as null; in every case the
        // spinner stops and the empty view is re-evaluated from the adapter's item count.
        AffairRankingUndone affairRanking = null;
        if (state && object != null) {
            affairRanking = (AffairRankingUndone) object;
        }
        mAdapter.setData(affairRanking);
        refreshComplete();
        detectionAdapterEmpty();
    }

    private void detectionAdapterEmpty() {
        // Example: a result with no rows gives a count of 0, so the empty layout is shown; any
        // positive count hides it.
        boolean z = mAdapter.getAdapterItemCount() == 0;
        LogUtil.i("detectionAdapterEmpty:" + mAdapter.getAdapterItemCount());
        setEmptyView(z);
    }

    protected void handGetSystemGiftList(boolean state, Object object) {
        if (state) {
            GiftTagBean gifts = (GiftTagBean) object;
            this.mGiftDatas = gifts;
            List<Gift> list = gifts.getGifts();
            this.mTagsList = gifts.getTags();
            mGiftSenderDialog.setGiftDatas(list);
        }
        // Called on failure too, so the dialog's loading state ends whether or not gift data
        // arrived.
        mGiftSenderDialog.refreshFinished();
    }

    protected void handGetAccountDetail(boolean state, Object object) {
        // On failure the previous account detail, possibly null, is kept; startChangeActivity
        // checks for null before using it.
        if (state) {
            AccountDetail accountDetail = (AccountDetail) object;
            this.mAccountDetail = accountDetail;
            mGiftSenderDialog.setAccountDetail(accountDetail);
        }
    }

    protected void handSendGift(boolean state, Object object) {
        toast(state ? "礼物赠送成功！" : "礼物赠送失败！");
        if (state) {
            // Example: the row shows gift_num "5" and the user sent "3", so the row is set to "8"
            // and only that position is rebound. Both strings must parse as integers.
            String gift_num = mClickCommunity.getGift_num();
            String num = String.valueOf(Integer.valueOf(gift_num) + Integer.valueOf(mSendGiftNum));
            mClickCommunity.setGift_num(num);
            updateAccountDetail();
            mAdapter.notifyItemChanged(mClickCommunityPosition);
        }
    }

    private void updateAccountDetail() {
        // Deducts the cost locally instead of refetching: a price of "10" times a count of 3 is 30
        // coins, and a balance of "100" becomes "70.0" because the subtraction is done in double.
        // The updated detail is pushed back into the gift dialog so its balance display matches.
        Integer num = Integer.valueOf(mSendGiftNum);
        int gold = Integer.valueOf(sendGift.getPrice()) * num;
        double aGold = Double.valueOf(mAccountDetail.getGold());
        mAccountDetail.setGold(String.valueOf(aGold - gold));
        mGiftSenderDialog.setAccountDetail(mAccountDetail);
    }

    protected void handDelete(boolean state, Object object) {
        toast(state ? "删除成功！" : "删除失败！");
        if (state) {
            // Rebinds at the stored delete position, then checks again whether the list became
            // empty.
            mAdapter.notifyItemRemoved(mDeletePosition);
            detectionAdapterEmpty();
        }
    }



    //Listener
    @Override
    public void onClickItem(AffairRankingUndone.NocompleteDataBean o ) {

        // Opens the detail screen for the row's id with the same fixed arguments as
        // startCommunityDetailActivity.
        mHandler.startDevelopmentDetailsActivity(o.getId(), null, 4);
    }

    private boolean isShowDeletePopup(Object object) {
        // All three checks must pass; isCanDeleted repeats the teacher check.
        return isTeacher() && isMy(object)
                && isCanDeleted();
    }

    private boolean isMy(Object object) {
        // Only AffairV5 items count; any other type, or an empty user_id, is treated as not owned.
        if (object instanceof AffairV5) {
            AffairV5 community = (AffairV5) object;
            String user_id = community.getUser_id();
            if (!StringUtil.isNullOrEmpty(user_id)) {
                return user_id.equals(mHandler.getUserId());
            }
        }
        return false;
    }

    private boolean isCanDeleted() {
        return isTeacher();
    }


    @Override
    public void startGiftDialog(AffairRankingUndone.NocompleteDataBean o, int position) {
        // The guards run in order, and each stops with a toast: not logged in, shop closed in
        // AppConfig, a row without an id, and a row id equal to the current user id. Only after
        // all of them pass are the row and position stored for handSendGift and the dialog shown.
        if (!isLogin()) {
            toast("请先登录！");
            return;
        }
        if (!AppConfig.isOpenShop){
            toast("正在建设中...");
            return;
        }
        AffairRankingUndone.NocompleteDataBean community = o;
        if (StringUtil.isNullOrEmpty(community.getId())) {
            toast("无法送礼物");
            return;
        }

        mToUserId = community.getId();
        String userId = mHandler.getUserId();
        if (userId.equals(mToUserId)) {
            toast("不能给自己送礼物");
            return;
        }

        mClickCommunity = community;
        mClickCommunityPosition = position;
        mGiftSenderDialog.show();
    }


    @Override
    public void onClickShare(AffairRankingUndone.NocompleteDataBean affairV5) {
        doShare(affairV5);
    }

    @Override
    public void onClickDelete(AffairRankingUndone.NocompleteDataBean affairV5) {

    }

    private void showTagsDialog(String giftId, String num) {
        // The tag picker needs mTagsList from the gift request; without it no gift can be sent,
        // since a send only happens from a tag click.
        if (mTagsList == null) {
            toast("获取标签失败!");
        } else {
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tags, null);
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .customView(layout, true)
                    .show();
            TagContainerLayout tagView = (TagContainerLayout) layout.findViewById(R.id.dialog_tags);
            // getTags builds the names in mTagsList order, so the clicked tag's position indexes
            // straight back into mTagsList to get its id.
            tagView.setTags(getTags());
            tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(int position, String text) {
                    // Example: the user taps the third tag, position 2, so mTagsList.get(2)
                    // supplies the tag id for the send, and then the picker closes.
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
    }

    private List<String> getTags() {
        // Sized to the tag count; it needs mTagsList to be non-null, which showTagsDialog checks
        // first.
        List<String> list = new ArrayList<>(mTagsList.size());
        for (GiftTagBean.TagsBean bean : mTagsList) {
            list.add(bean.getName());
        }
        return list;
    }

    private void sendGift(String giftId, String num, String tag_id) {
        // Uses the row stored by startGiftDialog; the count is saved here because handSendGift
        // needs it after the asynchronous reply.
        String community_id = mClickCommunity.getId();
        String to_user_id = mToUserId;
        this.mSendGiftNum = num;
        doSendCommunityGift(community_id, to_user_id, giftId, num, tag_id);
    }

    //发送礼物
    @Override
    public void sendGift(Gift gift, String num) {
        // First step of a send: the gift is kept for the price deduction, then the tag picker
        // opens, and the request goes out only after a tag is picked.
        this.sendGift = gift;
        showTagsDialog(gift.getGift_id(), num);
    }

    //跳转到充值
    @Override
    public void startChangeActivity() {
        // The account detail comes from handGetAccountDetail; until a successful reply, the
        // recharge screen cannot be opened.
        if (mAccountDetail == null) {
            toast("未获取到账户数据，请刷新后重试");
            return;
        }
        mHandler.startBuySchoolCoinActivity(mAccountDetail.getMoney());
    }

    //initView
    private void initRecyclerView(UltimateRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setSaveEnabled(true);
        mRecyclerView.setClipToPadding(false);
        // The fragment serves as the adapter's item, click and record-player listener, so row
        // events arrive at the callbacks below.
        mAdapter = new HomeworkRankingUnDoneAdapter(this, this,this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setEmptyView(R.layout.empty_homework_ranking, UltimateRecyclerView.EMPTY_KEEP_HEADER);
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                // Pull-to-refresh drops the binder's current player reference, so the receiver and
                // the scroll listener skip it until a new one is set, and returns to page 1 before
                // reloading.
                mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer = null;
                page = 1;
                doRefresh(1);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change while a recording plays stops it: ORDER 2 goes to the
                // service and the row's player view is closed. The reference is kept here, unlike
                // in onPause.
                if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null &&
                        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.isPlay) {
                    Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
                    intent.putExtra("ORDER", 2);
                    ContextUtil.startService(intent);
                    mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.closePlayer();
                }
            }
        });
    }

    protected void refreshComplete() {
        setRefreshing(false);
    }

    private void doRefresh(int page) {
        // The page argument hides the field; the refresh listener passes 1.
        doHttpRequestList(limit, page);
    }

    public void onClickPhoto(View view) {
    }

    public void onClickCreate(View view) {
        startCreateActivity();
    }

    protected void setEmptyView(boolean isEmpty) {

        if (isEmpty) {
            mRecyclerView.showEmptyView();
        } else {
            mRecyclerView.hideEmptyView();
        }
    }

    public static HomeworkRankingUnDoneFragment newInstance() {
        return new HomeworkRankingUnDoneFragment();
    }

    protected void doHttpRequestGiftData() {
        // Both replies arrive through httpResult and fill the gift dialog: gifts and tags through
        // handGetSystemGiftList, the balance through handGetAccountDetail.
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    protected void doHttpRequestList(int limit, int page) {
        // Each list load also refetches gift data and the balance, so every refresh brings the
        // gift dialog up to date.
        mHandler.getHomeworkRankingUnDoneList(limit, page);
        doHttpRequestGiftData();
    }

    @Override
    public void refreshGiftList() {
        // Called by the gift dialog when it asks for a reload.
        doHttpRequestGiftData();
    }

    protected void startCreateActivity() {
        mHandler.startClassAffairCreateActivity(false);
    }

    protected void startCommunityDetailActivity(final AffairV51 community, GiftTagBean giftDatas, AccountDetail accountDetail) {
        mHandler.startDevelopmentDetailsActivity(community.getId(), null, 4);
    }

    @Override
    public void onClickPv(final AffairRankingUndone.NocompleteDataBean object) {
    }

    protected void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String num, String tag) {
        // The reply comes back as the send_un_gift event, which handSendGift handles.
        mHandler.sendCommunityUnGift(community_id, to_user_id, gift_id, num, tag);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        // Each event carries a type string; each known type is routed to its handler, and unknown
        // types are ignored.
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            // Both list result types fill the same adapter.
            case "HomeworkRankingDoneListHandler_get_homework_undone_list_ranking":
            case "HomeworkRankingDoneListHandler_get_classAffair_list_via_parent":
                handCommunityList(state, object);
                LogUtil.i("CommunityListHandler:" + state + ";type;" + type);
                break;
            case "HomeworkRankingDoneListHandler_get_system_list_gift":
                handGetSystemGiftList(state, object);
                break;
            case "HomeworkRankingDoneListHandler_get_account_detail":
                handGetAccountDetail(state, object);
                break;
            case "HomeworkRankingDoneListHandler_send_un_gift":
                handSendGift(state, object);
                break;
            case "HomeworkRankingDoneListHandler_delete_community":
                handDelete(state, object);
                // After a successful delete, listeners registered with DataAsyncHelper are told
                // that the class affair data changed.
                if (state) {
                    DataAsyncHelper.getInstance().notifyClassAffairChanged();
                }
                break;
            case "HomeworkRankingDoneListHandler_remind_homework_undone":
                // On failure, the message from the event is shown instead of a fixed text.
                toast(state ? "提醒成功" : event.getMsg());
                break;
        }
    }

    protected void doShare(AffairRankingUndone.NocompleteDataBean object) {
        mHandler.shareHomeworkUnDone(object);
    }

    @Override
    protected void initDependencies() {
        // Every request and screen change in this class goes through this handler, so it must
        // exist before any request is made.
        mHandler = new HomeworkRankingDoneListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers the fragment for the handler's result events in httpResult and for
        // coin-payment callbacks; unDispatchRegister removes both.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);

    }


    @Override
    public void onClickImage(AffairRankingUndone.NocompleteDataBean bean) {

        // An image click only reports a view for the row's id.
        mHandler.setPv(bean.getId());
    }

    @Override
    public void onClickItem(View view, final Object o, int position) {

        // Asks for confirmation before reminding; only the positive button sends the reminder for
        // the clicked item.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getActivity())
                .setTitle("提醒家长")
                .setMessage("提醒后家长会收到通知哦")
                .setPositiveButton("提醒", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        mHandler.remindHomeWorkUnDeon(o);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("暂不提醒", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        // The button colours are set after show(), because the dialog's buttons exist only once it
        // is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        Log.i("bbb", "======龙虎榜未完成页刷新校币数据======");
        // After a school-coin payment is reported, the balance is refetched so the gift dialog
        // shows the new amount.
        mHandler.getAccountDetail();
    }

    public class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive (Context context, Intent intent) {
            // The default 0x99 matches no case, so a broadcast without an ORDER extra is ignored.
            // Each branch that touches the player checks for null, because refresh and pause clear
            // the reference.
            int order = intent.getIntExtra("ORDER", 0x99);
            switch (order) {
                case 0x66:
                    // Carries the total duration in ATIME; the player is given it before being
                    // opened.
                    int alltime = intent.getIntExtra("ATIME", 0);
                    if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null) {
                        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.setTotalTime(alltime);
                        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.openPlayer();
                    }
                    break;
                case 0x77:
                    // Updates carry the current position in TIME.
                    int time = intent.getIntExtra("TIME", 0);
                    if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null) {
                        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.setCurrentTime(time);
                    }
                    break;
                case 0x03:
                    if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null) {
                        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.setRePlay();
                    }
                    break;
                case 0x88 :
                    HomeworkRankingUnDoneFragment.this.toast("没有找到录音文件,请检查网络");
                    break;
            }
        }
    }

    private MusicReceiver mMusicReceiver;

    @Override
    public void onPause() {
        super.onPause();
        // A playing recording is stopped through the service, and its player view is closed and
        // released. Then the service is stopped outright and the receiver unregistered, which
        // onResume reverses.
        if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null && mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.isPlay) {
            Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
            intent.putExtra("ORDER", 2);
            ContextUtil.startService(intent);
            mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.closePlayer();
            mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer = null;
        }
        Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
        ContextUtil.stopService(intent);
        ContextUtil.unregisterReceiver(mMusicReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("lhb", "====onResume====");
        IntentFilter filter = new IntentFilter(".RankingUnDoneMyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the playback service again when the fragment is destroyed.
        Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
        ContextUtil.stopService(intent);
    }

    public void setonPageSelected(int position) {
        Log.i("wwc", "====setonPageSelected====" + position);
        // Playback stops and the player reference is released whenever a page other than position
        // 1 is selected.
        if (position != 1) {
            if (mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer != null && mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.isPlay) {
                Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
                intent.putExtra("ORDER", 2);
                ContextUtil.startService(intent);
                mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.closePlayer();
                mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer = null;
            }
        }
    }

    @Override
    public void onRecordPlay(String path) {
        Log.i("wwc", "===onRecordPlay===" + path);
        // The recording callbacks only send orders to the service: onRecordPlay sends ORDER 0 with
        // the file path, onRecordPause sends 1, onRecordStop sends 2 and onSeekBarChange sends 4
        // with the progress value. Status comes back through MusicReceiver.
        Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
        intent.putExtra("myRecordPath",path);
        intent.putExtra("ORDER",0);
        ContextUtil.startService(intent);
    }

    @Override
    public void onRecordPause() {
        Log.i("wwc", "===onRecordPause===");
        Intent intent = new Intent(getActivity(), MyRankingUnDoneMp3Service.class);
        intent.putExtra("ORDER",1);
        ContextUtil.startService(intent);
    }

    @Override
    public void onRecordStop() {
        Log.i("wwc", "===onRecordStop===");
        Intent intent = new Intent(getActivity(),MyRankingUnDoneMp3Service.class);
        intent.putExtra("ORDER",2);
        ContextUtil.startService(intent);
        // Unlike onPause, this closes the player view without clearing the reference.
        mAdapter.mHomeworkRankingUndoneDataBinder.RecordPlayer.closePlayer();

    }

    @Override
    public void onSeekBarChange(int progress) {
        Log.i("wwc", "===onSeekBarChange===");
        Intent intent = new Intent(getActivity(),MyRankingUnDoneMp3Service.class);
        intent.putExtra("ORDER",4);
        intent.putExtra("progress",progress);
        ContextUtil.startService(intent);
    }
}
