/*
 * Shows one class-affair post (homework, notice or billboard) with its author header, text, images
 * and optional voice recording, followed by one list that merges the gifts and comments on the
 * post. The activity sends every request through DevelopmentDetailsHandler and gets each reply as
 * an Otto HttpResultEvent in httpResult, which switches on the event type and updates fields and
 * views. The gift list always loads first, and its result triggers the comment request, so both
 * sections are rebuilt together by formatData. Playback commands go to MyDetailsMp3Service as
 * intents, and progress comes back through MusicReceiver. Reply, delete and gift flows keep their
 * pending target in fields between the user's tap and the matching result event.
 */
package com.galvalor.xiaopeng.ui.activity.common;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairGift;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.Chip;
import com.galvalor.xiaopeng.models.bean.CommentBean;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.CommentContent;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.GiftContent;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.Reply;
import com.galvalor.xiaopeng.models.bean.DevelopmentDetailsType.TitleName;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.service.MyDetailsMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.adapter.common.DevelopmentDetailsAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.DevelopmentDetailsHandler;
import com.galvalor.xiaopeng.ui.view.CommentSenderDialog;
import com.galvalor.xiaopeng.ui.view.RecordPlayerEditView;
import com.galvalor.xiaopeng.ui.view.TipView;
import com.galvalor.xiaopeng.ui.widget.GiftSenderDialog;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullListView;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullListViewAdapter;
import com.galvalor.xiaopeng.ui.widget.nestlistview.NestFullViewHolder;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DevelopmentDetailsActivity extends BaseActivity implements
        DevelopmentDetailsAdapter.DevelopmentDetailsClickListener,
        GiftSenderDialog.SendGiftListener,
        BaseHandler.ProgressDialogListener,
        DataAsyncHelper.SchoolCoinPayCompleteListener {

    /**
     * Comment page number, starting at 1. It is reset to 1 on refresh and after a new comment or
     * gift, raised by load-more, and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Page size sent with every comment request; a page shorter than this marks the end of the
     * list.
     */
    private int limit = 10;

    /**
     * Issues every request for this page; it is created in initDependencies, and initViews needs
     * it to exist already.
     */
    private DevelopmentDetailsHandler mHandler;
    private CommentSenderDialog dialog;

    private LinearLayout mBtnComment;
    private TextView mBtnFinish;
    private RelativeLayout mBtnGift, mBtnShare;
    private TipView mCommentNum, mGiftNum;

    private View mHeadView;
    private TextView mUserName, mTime, mTitle, mContent;
    private ImageView mUserIcon;
    private RecordPlayerEditView mRecordPlayer;
    private NestFullListView mImageLayout;

    private List<AffairGift> mGiftData = new ArrayList<>();
    private List<CommentBean> mCommentData = new ArrayList<>();
    private ArrayList<MultiItemEntity> mData = new ArrayList<>();

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private DevelopmentDetailsAdapter mAdapter;

    private GiftSenderDialog mGiftSenderDialog;

    /**
     * Detail of the post being shown; it stays null until the first successful detail result, so
     * click handlers check it first.
     */
    private AffairV51 affairV51;
    /**
     * Index in the adapter's flat data list of the comment being replied to, or of the parent of a
     * reply being deleted. The reply and delete results read it.
     */
    private int replyIndex;
    /**
     * Adapter position of the reply chosen for deletion; the delete result subtracts one to get
     * its data index.
     */
    private int deleteIndex;
    /**
     * Reply in flight, shared by two flows: the reply flow builds it before sending, and the
     * delete flow stores the reply chosen for removal. The matching result event uses whichever
     * was set last.
     */
    private Reply tempReply;

    /**
     * Gift catalogue and tag list from the system gift request; the gift button refuses to open
     * the dialog while this is null.
     */
    private GiftTagBean mGiftTagBean;
    /**
     * Tags copied from mGiftTagBean when the gift dialog opens; showTagsDialog and its click
     * handler read from this copy.
     */
    private List<GiftTagBean.TagsBean> mTagsList;
    /**
     * Account detail of the current user, used by the gift dialog and to pass the balance when
     * buying coins.
     */
    private AccountDetail mAccountBean;

    private Gift mSendGift;
    private String mSendGiftNum;
    private GiftTagBean.TagsBean mGiftTag;

    /**
     * Gets playback updates from MyDetailsMp3Service; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private MusicReceiver mMusicReceiver;

    /**
     * Registers the playback receiver before building views, because updateView may start the
     * service, which reports back by broadcast. It then loads the page data and the gift-dialog
     * data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicReceiver = new MusicReceiver();
        // Only broadcasts with exactly this action reach MusicReceiver.
        IntentFilter filter = new IntentFilter(".DetailsMyMp3");
        registerReceiver(mMusicReceiver, filter);
        initViews();
        initGiftSendDialogView();
    }

    private void initViews() {
        super.initToolBar(this, "详情");
        setToolbarBgColor(R.color.white);

        // The head view is inflated on its own and later added as the adapter's header, so its
        // widgets are found on mHeadView rather than on the activity layout.
        mHeadView = View.inflate(this, R.layout.development_details_head_view, null);
        mUserIcon = (ImageView) mHeadView.findViewById(R.id.iv_development_details_head_user_icon);
        mUserName = (TextView) mHeadView.findViewById(R.id.tv_development_details_head_name);
        mTime = (TextView) mHeadView.findViewById(R.id.tv_development_details_head_time);
        mTitle = (TextView) mHeadView.findViewById(R.id.tv_development_details_head_title);
        mContent = (TextView) mHeadView.findViewById(R.id.tv_development_details_head_content);
        mRecordPlayer = (RecordPlayerEditView) mHeadView.findViewById(R.id.development_details_RecordPlayerEditView);
        mRecordPlayer.setStopBtnHide();
        mImageLayout = (NestFullListView) mHeadView.findViewById(R.id.lv_development_details_head_images);

        mBtnComment = (LinearLayout) findViewById(R.id.ll_development_details_input);
        mBtnFinish = (TextView) findViewById(R.id.development_details_finish);
        mBtnGift = (RelativeLayout) findViewById(R.id.community_gift_Layout);
        mBtnShare = (RelativeLayout) findViewById(R.id.community_share_Layout);
        mCommentNum = (TipView) findViewById(R.id.community_comment_num_tipView);
        mGiftNum = (TipView) findViewById(R.id.community_gift_num_tipView);

        // Each player callback starts MyDetailsMp3Service with an ORDER extra; the service tells
        // the commands apart by that number.
        mRecordPlayer.setOnRecordPlayerListener(new RecordPlayerEditView.OnRecordPlayerListener() {
            @Override
            public void onRecordPlay() {
                // The recording URL is the fixed prefix plus the post's sounds field, built the
                // same way as in updateView.
                String path = "http://media.sample-cdn.example/" + affairV51.sounds;
                Intent intent = new Intent(DevelopmentDetailsActivity.this, MyDetailsMp3Service.class);
                intent.putExtra("myRecordPath", path);
                intent.putExtra("ORDER", 0);
                startService(intent);
            }

            @Override
            public void onRecordPause() {
                Intent intent = new Intent(DevelopmentDetailsActivity.this, MyDetailsMp3Service.class);
                intent.putExtra("ORDER", 1);
                startService(intent);
            }

            @Override
            public void onRecordStop() {
                Intent intent = new Intent(DevelopmentDetailsActivity.this, MyDetailsMp3Service.class);
                intent.putExtra("ORDER", 2);
                startService(intent);
                // After stopping, the player view is also reset locally, so it does not wait for a
                // broadcast from the service.
                mRecordPlayer.setRePlay();
            }

            @Override
            public void onSeekBarChange(int progress) {
                Intent intent = new Intent(DevelopmentDetailsActivity.this, MyDetailsMp3Service.class);
                intent.putExtra("ORDER", 4);
                // Seek commands also carry the new position in the progress extra.
                intent.putExtra("progress", progress);
                startService(intent);
            }
        });

        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A top-level comment targets the post itself: the parent id is the post id, the
                // target user is the author, and the fourth argument is the class name.
                if (affairV51 != null) {
                    showTextInputDialog(false, affairV51.getId(), affairV51.getUser_id(),
                            affairV51.getClass_name(), "请输入评论(最多300字)");
                }
            }
        });

        //点击确认完成
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finish button behaves according to the post type that the handler reports.
                // Other types do nothing here, because updateView hides the button for them.
                if (affairV51 != null) {
                    // The homework branch reads the button label set by updateView as its state,
                    // so the label text must stay the same in both places.
                    if (mHandler.isHomework()) {
                        // 完成作业
                        if ("已过期".equals(mBtnFinish.getText())) {
                            AlertDialog dialog = new AlertDialog.Builder(DevelopmentDetailsActivity.this)
                                    .setTitle("温馨提醒")
                                    .setMessage("您好，作业截止时间已过，不能上传了哦!")
                                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                        } else {
                            // An iswork of 1 means the upload was already done; otherwise the
                            // homework editor opens for this class and post, with the post's
                            // is_sounds flag.
                            if (affairV51.getIswork() == 1) {
                                toast("您好，您已经上传了作业!");
                            } else {
                                mHandler.startHomeworkEditActivity(affairV51.getClass_id(), affairV51.getId(),
                                        affairV51.getIs_sounds());
                            }
                        }
                    } else if (mHandler.isNotice()) {
                        // 确认公告
                        if (affairV51.getIsnotice() == 1) {
                            toast("您已经确认过了哦");
                        } else {
                            // The notice is only confirmed after the user accepts the dialog; the
                            // result comes back as the notice_confirm event.
                            final AlertDialog dialog = new AlertDialog.Builder(DevelopmentDetailsActivity.this)
                                    .setTitle("确认收到通知")
                                    .setMessage("确定后老师会收到通知哦！")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Sends the confirmation; httpResult then marks the
                                            // post confirmed and changes the label.
                                            mHandler.addNoticeConfirmData(affairV51.getClass_id(), affairV51.getId());
                                            dialogInterface.dismiss();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).create();
                            dialog.show();
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        }
                    }
                }
            }
        });
        // Checks run in order (login, detail, gift catalogue, account), and the first one missing
        // shows its own toast and stops.
        mBtnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toast("请登录");
                    return;
                }
                if (affairV51 == null) {
                    toast("未获取到详情数据，请刷新后重试");
                    return;
                }
                if (mGiftTagBean == null) {
                    toast("未获取到礼品数据，请刷新后重试");
                    return;
                }
                if (mAccountBean == null) {
                    toast("未获取到账户数据，请刷新后重试");
                    return;
                }
                // Compares the post author with the current user id, so a user cannot send a gift
                // to their own post.
                String to_user_id = affairV51.getUser_id();
                String userId = mHandler.getUserId();
                if (userId.equals(to_user_id)) {
                    toast("不能给自己送礼物");
                } else {
                    // The dialog gets fresh gift and account data on each opening, and mTagsList
                    // is captured now for use by the tag picker after sendGift.
                    mGiftSenderDialog.setGiftDatas(mGiftTagBean.getGifts());
                    mGiftSenderDialog.setAccountDetail(mAccountBean);
                    mTagsList = mGiftTagBean.getTags();
                    mGiftSenderDialog.show();
                }
            }
        });
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (affairV51 != null) {
                    mHandler.shareCommunity(affairV51);
                }
            }
        });

        // A pull-to-refresh reloads all four data sources; refresh turns off load-more until the
        // comment result turns it back on.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.development_details_swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.development_details_RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps the same list object as mData at first; later results swap in new
        // lists with setNewData.
        mAdapter = new DevelopmentDetailsAdapter(mData);
        mAdapter.setDevelopmentDetailsClickListener(this);
        // Load-more asks for the next page. If the request fails, httpResult lowers page again so
        // a retry asks for the same page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                mHandler.getCommentList(limit, page);
            }
        }, mRecyclerView);
        // The header takes adapter position 0, so adapter positions in the click callbacks are one
        // higher than indexes in getData().
        mAdapter.addHeaderView(mHeadView);
        mRecyclerView.setAdapter(mAdapter);
        // The comment list is not requested here, because the gift-list result requests it once
        // the gifts have arrived.
        mHandler.getAffairDetail();    //详情数据
        mHandler.getGiftList();        //礼品评论列表
        mHandler.setAffairPv();        //进入页面设置阅读量
        // Shows the spinner now; it is cleared only when the comment-list result arrives, whether
        // it succeeded or not.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Creates the gift dialog and starts loading the gift catalogue and the user's assets. The
     * gift button stays blocked until both results have been stored.
     */
    private void initGiftSendDialogView() {
        mGiftSenderDialog = new GiftSenderDialog(this);
        mGiftSenderDialog.setSendGiftListener(this);
        mHandler.getSystemGiftList();
        mHandler.getUserAssets();
    }

    /**
     * Starts again from the first comment page. The comment request is not sent here, because it
     * follows from the gift-list result.
     */
    private void refresh() {
        page = 1;
        mHandler.getGiftList();        //礼品评论列表
        mHandler.getAffairDetail();    //详情数据
        mHandler.getSystemGiftList();  //系统礼物列表
        mHandler.getUserAssets();      //个人账号信息
        // Load-more stays off during the refresh so a scroll cannot request a page while page has
        // just been set back to 1; the comment result turns it on again.
        mAdapter.setEnableLoadMore(false);
    }

    /**
     * Receives every handler result for this page. The type string picks the case, and state tells
     * whether the request succeeded. Type strings with no case are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object object = event.getObject();
        boolean state = event.isState();
        switch (type) {
            //详情数据
            case "DevelopmentDetailsHandler_get_affair_detail":
                // A failed detail request leaves the previous affairV51 and views as they were.
                if (state) {
                    affairV51 = (AffairV51) object;
                    updateView(affairV51);
                }
                break;
            //系统礼物列表
            case "DevelopmentDetailsHandler_get_system_gift_list":
                if (state) {
                    // The last good catalogue is kept when a request fails.
                    mGiftTagBean = (GiftTagBean) object;
                }
                // The dialog is told the request is over whether or not it succeeded.
                mGiftSenderDialog.refreshFinished();
                break;
            //个人账号信息
            case "DevelopmentDetailsHandler_get_user_account":
                if (state) {
                    mAccountBean = (AccountDetail) object;
                }
                break;
            //礼物列表数据
            case "DevelopmentDetailsHandler_get_gift_list":
                if (state) {
                    // The gift list is replaced only on success, but comments are requested in
                    // either case, so the merged list is still rebuilt using the last known gifts.
                    mGiftData = (List<AffairGift>) object;
                }
                mHandler.getCommentList(limit, page);
                break;
            //评论列表数据
            case "DevelopmentDetailsHandler_get_comment_list":
                if (state) {
                    // Success handling: page 1 replaces the comments and later pages add to them.
                    // Both sections are then rebuilt from scratch and expanded, so replies show as
                    // rows under their comments.
                    List<CommentBean> data = (List<CommentBean>) object;
                    // Example: a refresh (page 1) clears the old comments first, so ten reloaded
                    // comments do not pile on top of the previous ten.
                    if (page == 1) mCommentData.clear();
                    mCommentData.addAll(data); //添加评论数据
                    mData = formatData(); //格式化，合并礼品和评论列表到一个集合里，给适配器设置集合数据
                    mAdapter.setNewData(mData);
                    mAdapter.expandAll();
                    // With limit 10, a page of 7 comments ends load-more (false keeps the end view
                    // visible), while a page of 10 allows another request.
                    if (data.size() < limit) {
                        mAdapter.loadMoreEnd(false); //数据小于10，就不让加载
                    } else {
                        mAdapter.loadMoreComplete(); //数据不小于10，本次加载结束
                    }

                } else if (page > 1) {
                    // Steps page back after a failed load-more so the next attempt asks for the
                    // same page; a failure on page 1 leaves page unchanged.
                    page--;
                    mAdapter.loadMoreFail();
                }
                // Done for every result, which ends the refreshing state set by refresh or
                // initViews.
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            //发送评论标志位
            case "DevelopmentDetailsHandler_send_comment":
                if (state) {
                    toast("评论成功");
                    // A new comment is not inserted locally; the first page is reloaded instead,
                    // and the comment badge goes up by one.
                    page = 1;
                    mHandler.getCommentList(limit, page);
                    String commentNum = mCommentNum.getText();
                    // Expects the badge to hold a decimal integer, as set from comment_num in
                    // updateView; text that is not a number makes parseInt throw.
                    int newNum = Integer.parseInt(commentNum);
                    mCommentNum.setText((newNum + 1) + "");
                }
                progressDialogEnd();
                break;
            //发送回复评论标志位
            case "DevelopmentDetailsHandler_send_reply":
                if (state) {
                    toast("回复成功");
                    Chip chip = (Chip) object;
                    // The server returns the new comment id, which lets the cached reply be
                    // deleted later by id.
                    tempReply.id = chip.getCom_id();
                    // replyIndex points at the parent CommentContent in the flat data list, set by
                    // OnClickReplyBtn or OnClickReplyList.
                    CommentContent commentBean = (CommentContent) mAdapter.getData().get(replyIndex);
                    commentBean.addSubItem(tempReply);
                    // The subitem list already includes the new reply. Example: a comment at index
                    // 2 with two replies at 3 and 4 now has three subitems, so the reply goes in
                    // at 2 + 3 = 5, straight after the existing replies.
                    List<Reply> list = commentBean.getSubItems();
                    if (list != null) {
                        mAdapter.getData().add(replyIndex + list.size(), tempReply); //添加评论数据
                    } else {
                        // Fallback position directly under the comment when it reports no subitem
                        // list.
                        mAdapter.getData().add(replyIndex + 1, tempReply); //添加评论数据
                    }
                    mAdapter.notifyDataSetChanged();
                }
                progressDialogEnd();
                break;
            //删除评论
            case "DevelopmentDetailsHandler_delete_comment":
                if (state) {
                    toast("删除成功");
                    // The reply is removed both from its parent comment's subitems and from the
                    // flat list, so a later collapse or expand does not bring it back.
                    CommentContent commentBean = (CommentContent) mAdapter.getData().get(replyIndex);
                    commentBean.removeSubItem(tempReply);
                    // deleteIndex is an adapter position that counts the header, so subtracting
                    // one gives the data index; for example, adapter position 4 maps to getData()
                    // index 3.
                    mAdapter.getData().remove(deleteIndex - 1);
                    mAdapter.notifyDataSetChanged();
                }
                progressDialogEnd();
                break;
            //发送礼物标志位
            case "DevelopmentDetailsHandler_send_gift":
                if (state) {
                    toast("礼物赠送成功");
                    page = 1;
                    // Reloading the gift list also reloads comment page 1 through the gift-list
                    // case, so the new gift appears in the list.
                    mHandler.getGiftList();
                    String commentNum = mGiftNum.getText();
                    int newNum = Integer.parseInt(commentNum);
                    mGiftNum.setText((newNum + 1) + "");
                    // Reports the coin payment to DataAsyncHelper's listeners; this activity
                    // registers itself as one in dispatchRegister, and its
                    // notifySchoolCoinPayComplete reloads the user's assets.
                    DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                } else {
                    toast("赠送失败");
                }
                progressDialogEnd();
                break;
            //设置阅读量
            case "DevelopmentDetailsHandler_set_Affair_Pv":
                if (state) {
                    Log.i("aaa", "====设置阅读量====");
                }
                break;
            case "DevelopmentDetailsHandler_notice_confirm":
                if (state) {
                    // The server message is shown only when the event carries an object. Only a
                    // successful result with an object marks the post confirmed and changes the
                    // label.
                    if (object != null) {
                        toast(event.getMsg());
                        affairV51.setIsnotice(1);
                        mBtnFinish.setText("已确认");
                    }
                } else {
                    if (object != null) {
                        toast(event.getMsg());
                    }
                }
                break;
        }
    }

    //作业完成后，再回来界面刷新界面对应的文字
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request and result code pair marks the homework as done. It needs
        // affairV51 to have been loaded, since the editor is only started from the finish button
        // after that check.
        if (requestCode == 101 && resultCode == 201) {
            affairV51.setIswork(1);
            mBtnFinish.setText("已完成");
        }
    }

    /**
     * 更新界面
     *
     * @param affairV51
     */
    public void updateView(AffairV51 affairV51) {
        mUserName.setText(affairV51.getUsername());
        // Billboard posts show their complete time as the date; other types show the creation
        // time.
        if (mHandler.isBillBoard()) {
            mTime.setText("发布日期：" + affairV51.getComplete_time());
        } else {
            mTime.setText("发布日期：" + affairV51.getCreate_at());
        }
        mHandler.loadCircleIcon(affairV51.getAvatar(), mUserIcon);

        // 根据不同类型动态适配
        if (mHandler.isHomework()) {
            String affairTitle = affairV51.getTaskname();
            // The title view is only made visible when there is a title, using taskname for
            // homework and title for notices.
            if (!TextUtils.isEmpty(affairTitle)) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("主题:" + affairTitle);
            }
        } else if (mHandler.isNotice()) {
            String affairTitle = affairV51.getTitle();
            if (!TextUtils.isEmpty(affairTitle)) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText("主题:" + affairTitle);
            }
        }

        String affairContent = affairV51.getContent();
        String remarks = affairV51.getRemarks();
        // Billboard posts show remarks as the body; every other type shows content. An empty body
        // hides the text view.
        if (mHandler.isBillBoard()) {
            if (StringUtil.isNullOrEmpty(remarks)) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setText(remarks);
            }
        } else {
            if (StringUtil.isNullOrEmpty(affairContent)) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setText(affairContent);
            }
        }

        // 当类型为作业或BillBoard且有录音时，启动service准备播放
        if (mHandler.isHomework() || mHandler.isBillBoard()) {
            // When a homework or billboard post has a recording, the service is started with the
            // URL and ORDER 85. The player view only becomes visible once the service broadcasts
            // the total time (case 0x66 in MusicReceiver).
            if (!TextUtils.isEmpty(affairV51.sounds)) {
                String path = "http://media.sample-cdn.example/" + affairV51.sounds;
                Intent intent = new Intent(this, MyDetailsMp3Service.class);
                intent.putExtra("myRecordPath", path);
                intent.putExtra("ORDER", 85);
                startService(intent);
            }
        }

        // Images come as one comma-separated string. For example, "a.jpg,b.jpg" gives two entries,
        // each turned into a full URL by ImageUtil.getUrl.
        String image = affairV51.getImages();
        if (!StringUtil.isNullOrEmpty(image)) {
            ArrayList<String> list = new ArrayList<>();
            String[] images = image.split(",");
            if (images.length > 0) {
                for (String s : images) {
                    list.add(ImageUtil.getUrl(s));
                }
            }
            linearLayout(list);
        }

        // Teachers never see the finish button. For students, its visibility and label depend on
        // the post type and the post's state.
        if (isTeacher()) {
            mBtnFinish.setVisibility(View.INVISIBLE);
        } else {
            if (mHandler.isHomework()) {
                // Only homework whose is_upload is the string "1" shows the button; other homework
                // hides it.
                if ("1".equals(affairV51.getIs_upload())) {
                    mBtnFinish.setVisibility(View.VISIBLE);   //需要上传的作业
                    //判断是否过期
                    boolean isEnd;  // true表示过期
                    // A deadline that cannot be parsed counts as expired, so the upload cannot be
                    // started without a known end time.
                    String time_end = affairV51.getTime_end();
                    Date endDate = DateUtil.StringToDate(time_end);
                    Date nowDate = new Date();
                    if (endDate != null) {
                        long diff = nowDate.getTime() - endDate.getTime();
                        // Strictly later than the deadline counts as expired. For an end of
                        // 10:00:00, a now of 10:00:01 gives diff 1000 > 0 (expired), while exactly
                        // 10:00:00 gives 0 (not expired).
                        isEnd = diff > 0;
                    } else {
                        isEnd = true;
                    }
                    if (isEnd) {  // 已过期
                        mBtnFinish.setText("已过期");
                    } else {      // 未过期
                        // An iswork value other than 0 or 1 leaves the label as it was.
                        if (affairV51.getIswork() == 0) {
                            mBtnFinish.setText("确认完成");
                        } else if (affairV51.getIswork() == 1) {
                            mBtnFinish.setText("已完成");
                        }
                    }
                } else {
                    mBtnFinish.setVisibility(View.INVISIBLE); //不需要上传的作业
                }
            } else if (mHandler.isNotice()) {
                mBtnFinish.setVisibility(View.VISIBLE);
                // An isnotice of 1 means this user already confirmed; the click handler checks the
                // same flag.
                if (affairV51.getIsnotice() == 1) {
                    mBtnFinish.setText("已确认");
                } else {
                    mBtnFinish.setText("确认公告");
                }
            } else {
                mBtnFinish.setVisibility(View.INVISIBLE);
            }
        }

        // The badges are set from the server's counts. Later sends increase them locally by
        // parsing this text.
        mCommentNum.setText(affairV51.getComment_num());
        mGiftNum.setText(affairV51.getGift_num());
    }

    /**
     * Binds the image URLs to the nested list in the header and opens the full-screen pager at the
     * tapped image.
     */
    private void linearLayout(final List<String> images) {
        // Each row loads its URL with the image helper into the row's ImageView.
        mImageLayout.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_activity_detail_image, images) {
            @Override
            public void onBind(int pos, String url, NestFullViewHolder holder) {
                ImageView imageView = (ImageView) holder.getView(R.id.item_activity_detail_image_iv);
                ImageUtil.loadQiNiuSrcImage(DevelopmentDetailsActivity.this, url, imageView);
            }
        });
        // The whole URL list and the tapped position go to ImagePagerActivity, so the pager can
        // swipe through all the images starting at the one tapped.
        mImageLayout.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                Intent intent = new Intent(DevelopmentDetailsActivity.this, ImagePagerActivity.class);
                //传过去的图片地址列表
                intent.putExtra("image_urls", (ArrayList<String>) images);
                //设置传过去的是第几个图片
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the two-level list for the adapter: an optional gift section, then an optional
     * comment section. Each is a TitleName holding its items as subitems, and replies are nested
     * under their comments. A section with no items is left out, so empty data gives an empty
     * list. Example: 2 gifts and 1 comment with 2 replies give 2 titles, which expandAll in
     * httpResult then spreads into 7 rows.
     */
    private ArrayList<MultiItemEntity> formatData() {

        ArrayList<MultiItemEntity> res = new ArrayList<>();

        //格式化成可合并评论的多样化数据列表
        if (mGiftData.size() > 0) {
            // Every AffairGift field is copied into a GiftContent, the type the adapter uses for
            // gift rows.
            TitleName giftTitle = new TitleName("礼物列表");
            for (AffairGift giftBean : mGiftData) {
                GiftContent content = new GiftContent();
                content.g_id = giftBean.getG_id();
                content.dy_id = giftBean.getDy_id();
                content.user_id = giftBean.getUser_id();
                content.gift_id = giftBean.getGift_id();
                content.num = giftBean.getNum();
                content.create_at = giftBean.getCreate_at();
                content.tag = giftBean.getTag();
                content.gift_name = giftBean.getGift_name();
                content.icon = giftBean.getIcon();
                content.tags_name = giftBean.getTags_name();
                content.user_name = giftBean.getUser_name();
                content.avatar = giftBean.getAvatar();
                giftTitle.addSubItem(content);
            }
            res.add(giftTitle);
        }
        // Comments keep the server's order. Each becomes a CommentContent under one section title.
        if (mCommentData.size() > 0) {
            TitleName commentTitle = new TitleName("热门评论");
            for (CommentBean commentBean : mCommentData) {
                CommentContent content = new CommentContent();
                content.id = commentBean.id;
                content.parent_id = commentBean.parent_id;
                content.type = commentBean.type;
                content.content = commentBean.content;
                content.user_id = commentBean.user_id;
                content.user_name = commentBean.user_name;
                content.user_icon = commentBean.user_icon;
                content.create_at = commentBean.create_at;
                // Replies are copied into Reply subitems, which makes the comment expandable; this
                // relies on the reply list not being null.
                List<CommentBean.ReplyBean> replyData = commentBean.reply;
                if (replyData.size() > 0) {
                    for (CommentBean.ReplyBean replyBean : replyData) {
                        Reply reply = new Reply();
                        reply.id = replyBean.id;
                        reply.parent_id = replyBean.parent_id;
                        reply.type = replyBean.type;
                        reply.content = replyBean.content;
                        reply.user_id = replyBean.user_id;
                        reply.user_name = replyBean.user_name;
                        reply.user_icon = replyBean.user_icon;
                        reply.to_user_id = replyBean.to_user_id;
                        reply.to_user_name = replyBean.to_user_name;
                        reply.create_at = replyBean.create_at;
                        content.addSubItem(reply);
                    }
                }
                commentTitle.addSubItem(content);
            }
            res.add(commentTitle);
        }

        return res;
    }

    /**
     * The layout the base class sets as the content view; the findViewById calls in initViews look
     * up its ids.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_development_details;
    }

    @Override
    protected void initDependencies() {
        // Creates the handler before onCreate runs initViews, which calls it. It reports
        // progress-dialog requests back through startProgressDialog.
        mHandler = new DevelopmentDetailsHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers for handler results (httpResult) and for coin-payment notices;
        // unDispatchRegister undoes both.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
    }

    /**
     * 点击回复按钮
     *
     * @param commentBean
     */
    @Override
    public void OnClickReplyBtn(CommentContent commentBean, int position) {
        // Stores the comment's data index by subtracting the header row from the adapter position,
        // so the reply result can find this comment.
        replyIndex = position - 1;
        showTextInputDialog(true, commentBean.id, commentBean.user_id, commentBean.user_name, "请输入回复(最多300字)");
    }

    /**
     * 点击回复列表
     *
     * @param replyBean
     */
    @Override
    public void OnClickReplyList(final Reply replyBean, int position) {
        // The parent comment's index is looked up from the adapter, because the reply's own
        // position is not the comment's.
        replyIndex = mAdapter.getParentPosition(replyBean); //拿到父级条目的索引值
        // The user's own reply gets a delete confirmation. Anyone else's reply gets a reply dialog
        // addressed to that user and placed under the same parent comment.
        if (mHandler.getUserId().equals(replyBean.user_id)) {
            deleteIndex = position;
            tempReply = replyBean;
            //删除
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("删除")
                    .setMessage("是否删除？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The delete is sent only after confirmation; the delete_comment
                            // result then removes tempReply at deleteIndex.
                            mHandler.deleteUserComment(replyBean.id);
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        } else {
            //回复
            showTextInputDialog(true, replyBean.parent_id, replyBean.user_id, replyBean.user_name, "请输入回复(最多300字)");
        }
    }

    /**
     * 评论输入框
     */
    private void showTextInputDialog(final boolean isReply,
                                     final String parentId,
                                     final String toUserId,
                                     final String toUserName,
                                     String text) {
        // The field dialog is replaced on each call so the callback below can close the instance
        // it belongs to.
        dialog = new CommentSenderDialog(text, new CommentSenderDialog.SendBackListener() {
            @Override
            public void sendBack(String inputText) {
                dialog.hideProgressDialog();
                // For a reply, a local Reply is built before sending and kept in tempReply. The
                // send_reply result adds it to the list with its new id, so the view updates
                // without a reload.
                if (isReply) {
                    /**
                     * 缓存评论，发送成功后上线显示在mRecyclerView中
                     */
                    tempReply = new Reply();
                    tempReply.parent_id = parentId;
                    // Replies are sent with type "2", matching what the reply list from the server
                    // contains.
                    tempReply.type = "2";
                    tempReply.content = inputText;
                    tempReply.user_id = mHandler.getUserId();
                    tempReply.user_name = mHandler.getUserName();
                    tempReply.user_icon = mHandler.getUserIcon();
                    tempReply.to_user_id = toUserId;
                    tempReply.to_user_name = toUserName;
                    // The create time shown is this fixed label until the list is next reloaded
                    // from the server.
                    tempReply.create_at = "刚刚";

                    // Sends the reply; the send_reply result then inserts tempReply at the
                    // position worked out from replyIndex.
                    mHandler.createReply(parentId, inputText, toUserId, toUserName);
                } else {
                    // Top-level comments are not cached locally, because the send_comment result
                    // reloads the first page.
                    mHandler.createComment(parentId, inputText, toUserId, toUserName);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 选择赠送时分类标签的Dialog
     *
     * @param giftId 赠送礼物的ID
     * @param num    赠送的个数
     */
    private void showTagsDialog(final String giftId, final String num) {
        // Shows the gift tags as a clickable tag cloud. Picking a tag sends the gift with that
        // tag's id and closes the dialog.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_tags, null);
        final MaterialDialog dialog = new MaterialDialog
                .Builder(this)
                .customView(layout, true)
                .show();
        TagContainerLayout tagView = (TagContainerLayout) layout.findViewById(R.id.dialog_tags);
        // Tag names keep mTagsList's order, so the clicked position maps straight back to the
        // matching TagsBean.
        List<String> list = new ArrayList<>(mTagsList.size());
        for (GiftTagBean.TagsBean bean : mTagsList) {
            list.add(bean.getName());
        }
        tagView.setTags(list);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Sends the gift to the post's author for this post, with the gift id and count
                // chosen in the gift dialog.
                GiftTagBean.TagsBean tagsBean = mTagsList.get(position);
                //赠送礼物
                mHandler.sendUserGift(affairV51.getId(), affairV51.getUser_id(), giftId, num, tagsBean.getAtag_id());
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
     * Called by the gift dialog with the chosen gift and count; the gift is not sent until a tag
     * is picked in showTagsDialog.
     */
    @Override
    public void sendGift(Gift gift, String num) {
        mSendGift = gift;
        mSendGiftNum = num;
        showTagsDialog(mSendGift.getGift_id(), mSendGiftNum);
    }

    /**
     * Reloads both the gift catalogue and the account, as the gift dialog asks; the catalogue
     * result calls refreshFinished on the dialog.
     */
    @Override
    public void refreshGiftList() {
        mHandler.getSystemGiftList();
        mHandler.getUserAssets();
    }

    /**
     * Passes the current balance to the coin-purchase screen; this relies on mAccountBean being
     * loaded, which the gift button checks before opening the dialog.
     */
    @Override
    public void startChangeActivity() {
        mHandler.startBuySchoolCoinActivity(mAccountBean.getMoney());
    }

    /**
     * Shows the base activity's progress dialog for the handler; the result cases close it with
     * progressDialogEnd.
     */
    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    /**
     * Reached after a coin payment anywhere in the app, including gifts sent from this page, so
     * the balance shown in the gift dialog stays current.
     */
    @Override
    public void notifySchoolCoinPayComplete() {
        Log.i("bbb", "======详情页刷新校币数据======");
        mHandler.getUserAssets();
    }

    /**
     * Stops the playback service so it does not outlive this page, then unregisters the receiver
     * registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(this, MyDetailsMp3Service.class);
        stopService(intent);

        unregisterReceiver(mMusicReceiver);
    }

    /**
     * Inner (non-static) receiver, so it can update mRecordPlayer and call toast on the activity
     * it belongs to.
     */
    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without ORDER falls back to 0x99, which matches no case and is ignored.
            int order = intent.getIntExtra("ORDER", 0x99);
            switch (order) {
                // The total-time message is the point where the player first becomes visible, so a
                // recording that never loads keeps the player hidden.
                case 0x66:
                    int alltime = intent.getIntExtra("ATIME", 0);
                    mRecordPlayer.setVisibility(View.VISIBLE);
                    mRecordPlayer.setTotalTime(alltime);
                    Log.d("lll", "===ALLTIME" + alltime);
                    break;
                case 0x77:
                    int time = intent.getIntExtra("TIME", 0);
                    mRecordPlayer.setCurrentTime(time);
                    Log.d("lll", "===TIME");
                    break;
                // This order resets the player, the same reset that onRecordStop does locally.
                case 0x03:
                    mRecordPlayer.setRePlay();
                    Log.d("lll", "===结束了");
                    break;
                case 0x88:
                    toast("没有找到录音文件");
                    break;
            }
        }
    }

}
