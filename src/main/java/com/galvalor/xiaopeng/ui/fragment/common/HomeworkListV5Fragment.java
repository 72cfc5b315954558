/*
 * Shows a paged list of class homework posts: teachers can publish and delete them, and users can
 * send gifts, open details, Pv and ranking screens, and submit homework before its deadline. All
 * requests and screen launches go through HomeworkListHandler. Results come back as
 * BaseStore.HttpResultEvent on an Otto bus, and httpResult routes each one by its type string to
 * the inherited handling methods. Voice recordings in list rows play through MyMp3Service: the
 * fragment sends it intents with an ORDER extra, and MusicReceiver applies the service's ".MyMp3"
 * broadcasts to the adapter's current RecordPlayer. Listeners registered on DataAsyncHelper reload
 * the first page or the account data when homework, payments or experience reports change
 * elsewhere.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.service.MyMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.BaseCommunityAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.HomeworkListAdapter;
import com.galvalor.xiaopeng.ui.adapter.parent.ChildSelectListAdapter;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.logic.classAffair.HomeworkListHandler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.squareup.otto.Subscribe;
import com.thefinestartist.utils.content.ContextUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Desc: 班级作业展示列表
 */
public class HomeworkListV5Fragment extends BaseCommunityListFragment implements DataAsyncHelper.HomeworkDataChangedListener, BaseCommunityAdapter.OnConfirmListener<AffairV51>, DataAsyncHelper.SchoolCoinPayCompleteListener, HomeworkListAdapter.OnRecordPlayerListener, DataAsyncHelper.PayCompleteListener, DataAsyncHelper.ReportExperienceListener {

    /**
     * Created in initDependencies; getHandler, dispatchRegister and every request method here
     * dereference it, so it must exist before they run.
     */
    private HomeworkListHandler mHandler;
    /**
     * Built lazily by getAdapter. Its public RecordPlayer field is the player every playback path
     * here reads; refresh, page change and pause set it to null to detach it.
     */
    private HomeworkListAdapter mAdapter;

    /**
     * Registered in initViews and again in each onResume, and unregistered in onPause, so it only
     * hears broadcasts while the fragment is resumed.
     */
    private MusicReceiver mMusicReceiver;

    private String mTaskId;
    /**
     * Index of the child picked in the select-child dialog; -1 means nothing is picked, and the OK
     * button refuses to close while it is negative.
     */
    private int mSelectPosition = -1;
    private AlertDialog mSelectChildDialog;
    private ChildSelectListAdapter mSelectChildAdapter;
    private List<ChildBean> mSelectChildData;


    public static HomeworkListV5Fragment newInstance() {
        return new HomeworkListV5Fragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected View initViews(View inflate) {
        // The filter matches only intents whose action is ".MyMp3"; MusicReceiver reads their
        // ORDER extra.
        mMusicReceiver = new MusicReceiver();
        IntentFilter intentFilter = new IntentFilter(".MyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, intentFilter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scrolling while a recording plays sends ORDER 2, the same order onRecordStop
                // sends, and closes the row's player, so audio does not keep going once the list
                // moves.
                if (null != mAdapter.RecordPlayer && mAdapter.RecordPlayer.isPlay) {
                    Intent intent = new Intent(getActivity(), MyMp3Service.class);
                    intent.putExtra("ORDER", 2);//不同的指令
                    ContextUtil.startService(intent);
                    mAdapter.RecordPlayer.closePlayer();
                }
            }
        });
        mRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping the player reference before reloading makes MusicReceiver skip progress
                // and length updates, because it checks for null before touching the player.
                mAdapter.RecordPlayer = null;
                // When the refresh targets the first page, load-more is re-enabled before the
                // request, so paging can resume after the list is reloaded.
                if (page == 1) {
                    mRecyclerView.reenableLoadmore();
                }
                doHttpRequestList(limit, page);
            }
        });
        initGiftDialog();
        if (!isTeacher()) {
        }
        return inflate;
    }

    /**
     * 初始化选择孩子对话框
     */
    private void initSelectChildDialog() {
        // The dialog owns a fresh list bound to ChildSelectListAdapter; filling mSelectChildData
        // later changes what the adapter shows.
        mSelectChildData = new ArrayList<>();
        mSelectChildAdapter = new ChildSelectListAdapter(getActivity(), mSelectChildData);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_select_child, null);
        builder.setView(view);
        ListView mChildListView = view.findViewById(R.id.dialog_select_child_listview);
        mChildListView.setAdapter(mSelectChildAdapter);
        mChildListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectChildAdapter.setSelectIndex(position);
                // The adapter highlights the row, and mSelectPosition records it for the OK check
                // below.
                mSelectPosition = position;
            }
        });
        TextView mBtnOk = view.findViewById(R.id.dialog_btn_ok);
        TextView mBtnCancel = view.findViewById(R.id.dialog_btn_cancel);
        builder.setCancelable(true);
        mSelectChildDialog = builder.create();
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked, OK only shows a toast and keeps the dialog open; otherwise
                // it closes and resets the index to -1, so the next opening starts unpicked.
                if (mSelectPosition < 0) {
                    toast("请选着孩子");
                } else {
                    mSelectChildDialog.dismiss();
                    mSelectPosition = -1;
                }
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectChildDialog.dismiss();
            }
        });

    }


    /**
     * 请求礼物数据
     */
    protected void doHttpRequestGiftData() {
        // Two separate requests; their results arrive as the get_system_list_gift and
        // get_account_detail events in httpResult.
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    @Override
    protected boolean isVisibleFloatingBtn() {
        return isTeacher();
    }

    @Override
    protected void doHttpRequestList(int limit, int page) {
        // Each list load also reloads gifts and account detail, so one pull-to-refresh sends three
        // requests.
        mHandler.getHomeworkList(limit, page);
        doHttpRequestGiftData();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        // Types not listed fall to default and are ignored, so events from other handlers on the
        // same bus pass through harmlessly.
        switch (type) {
            case "HomeworkListHandler_get_homework_list":
                handCommunityList(state, object);
                break;
            case "HomeworkListHandler_send_gift":
                handSendGift(state, object);
                // After a gift is sent, a school-coin payment notice goes out through
                // DataAsyncHelper; this fragment is itself registered for it in dispatchRegister.
                DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                break;
            case "HomeworkListHandler_get_system_list_gift":
                handGetSystemGiftList(state, object);
                break;
            case "HomeworkListHandler_get_account_detail":
                handGetAccountDetail(state, object);
                break;
            case "HomeworkListHandler_delete_homework":
                handDelete(state, object);
                break;
            default:
                break;
        }
    }

    @Override
    protected BaseAffairListV5Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void startCreateActivity(boolean isClass) {
        mHandler.startHomeworkCreateActivity(isClass);
    }

    @Override
    public void onClickPv(AffairV51 affairV5) {
        mHandler.startPvActivity(affairV5.getId(), affairV5.getClass_id());
    }

    @Override
    protected void startCommunityDetailActivity(AffairV51 community, GiftTagBean giftDatas, AccountDetail accountDetail) {
        // The third argument is 2, the same value getAffairType returns for this list.
        mHandler.startDevelopmentDetailsActivity(community.getId(), community.getClass_id(), 2);
    }

    @Override
    protected int getAffairType() {
        // Affair type reported to the base list fragment for homework.
        return 2;
    }

    @Override
    protected void doShare(Object object) {
        if (object instanceof AffairV51) {
            mHandler.shareHomework((AffairV51) object);
        } else {
            toast("类型错误，分享失败！");
        }
    }

    @Override
    protected void doDelete(final Object object) {
        AlertDialog dialog;
        if (object instanceof AffairV51) {
            // Deletion is asked of the handler only from the positive button; its result comes
            // back as the delete_homework event and goes to handDelete.
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定要删除吗？")
                    .setMessage("删除后将不在显示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mHandler.deleteHomework((AffairV51) object);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // AlertDialog exposes its buttons only once it is shown, so the colours are set after
            // show().
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        } else {
            toast("类型错误，删除失败！");
        }
    }

    @Override
    protected void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String num, String tag) {
        mHandler.sendCommunityGift(community_id, to_user_id, gift_id, num, tag);
    }

    @Override
    protected void setEmptyViw(EmptyView emptyView) {
        // Teachers see a prompt to publish; others see a waiting message. The bottom publish
        // button is visible only to teachers.
        emptyView.setFirstText(isTeacher() ? "发布作业" : "什么都没有？");
        emptyView.setSecondText(isTeacher() ? "拿起手机，发布作业" : "老师还没有发布作业，请耐心等待");
        emptyView.setBottomBtnText("发布作业");
        emptyView.setBottomVisible(isTeacher());
    }

    @Override
    protected BaseCommunityAdapter getAdapter() {
        // Created once, then reused; the listeners are attached only at creation, so each later
        // call returns the same wired instance.
        if (null == mAdapter) {
            mAdapter = new HomeworkListAdapter(getContext());
            mAdapter.setOnConfirmListener(this);
            mAdapter.setOnRecordPlayerListener(this);
        }
        return mAdapter;
    }

    @Override
    protected void initDependencies() {
        mHandler = new HomeworkListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Each add here has a matching remove in unDispatchRegister; keep the two lists in step.
        DataAsyncHelper.getInstance().addHomeworkChangedListener(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
        DataAsyncHelper.getInstance().addPayCompleteListener(this);
        DataAsyncHelper.getInstance().addReportExperienceListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        // Mirrors dispatchRegister so DataAsyncHelper holds no listener reference after
        // unregistration.
        DataAsyncHelper.getInstance().removeHomeworkChangedListener(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
        DataAsyncHelper.getInstance().removePayCompleteListener(this);
        DataAsyncHelper.getInstance().removeReportExperienceListener(this);
    }

    @Override
    public void refreshGiftList() {
        doHttpRequestGiftData();
    }


    @Override
    public void notifyHomeworkChanged() {
        // The assignment resets the shared page field to 1 before the call. Unlike
        // doHttpRequestList, this path does not reload gift or account data.
        mHandler.getHomeworkList(limit, page = 1);
    }

    @Override
    public void onClickImage(AffairV51 bean) {
        mHandler.setPv(bean.getId());
    }

    @Override
    public void onConfirm(AffairV51 affairV51) {
        // Deadline check. For example, with an end of 10:00 and now 10:05, the difference is
        // 300000 ms, which is greater than 0, so the homework counts as ended; an exactly equal
        // time gives 0 and still counts as open.
        String time_end = affairV51.getTime_end();
        Date endDate = DateUtil.StringToDate(time_end);
        Date nowDate = new Date();
        boolean isEnd;
        if (null != endDate) {
            long time = nowDate.getTime() - endDate.getTime();
            isEnd = time > 0;
        } else {
            // If DateUtil returns null for the end time, uploading is treated as closed.
            isEnd = true;
        }

        if (isEnd) {
            showHintDialog("您好，作业截止时间已过，不能上传了哦!");
        } else if (affairV51.getIswork() == 1) {
            toast("您好，您已经上传了作业哦!");
        } else {
            mHandler.startHomeworkEditActivity(affairV51.getClass_id(), affairV51.getId(), affairV51.getIs_sounds());
        }
    }

    private void showHintDialog(String str) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("温馨提醒")
                .setMessage(str)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    @Override
    public void onConfirmNumber(AffairV51 affairV51) {
        mHandler.startHomeworkRankingActivity(affairV51);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        mHandler.getAccountDetail();
    }


    @Override
    public void onRecordPlay(String myRecordPath) {//播放音频
        // ORDER 0 carries the recording path for the service to play.
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        intent.putExtra("myRecordPath", myRecordPath);
        intent.putExtra("ORDER", 0);//不同的指令
        ContextUtil.startService(intent);


    }

    @Override
    public void onRecordPause() {//暂停
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        // ORDER 1 carries no path; the service acts on whatever it is already playing.
        intent.putExtra("ORDER", 1);//不同的指令
        ContextUtil.startService(intent);

    }

    @Override
    public void onRecordStop() {//停止
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        intent.putExtra("ORDER", 2);//不同的指令
        ContextUtil.startService(intent);
        // The player is closed right after ORDER 2 is sent, so the row's controls reset with the
        // service.
        mAdapter.RecordPlayer.closePlayer();
    }

    @Override
    public void onSeekBarChange(int progress) {
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        // ORDER 4 sends the seek bar value in the "progress" extra.
        intent.putExtra("ORDER", 4);//不同的指令
        intent.putExtra("progress", progress);
        ContextUtil.startService(intent);
    }


    /**
     * 接收广播  设置  精确到进度条
     */
    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 153 is only the fallback when ORDER is missing; it matches no case, so such a
            // broadcast does nothing.
            int order = intent.getIntExtra("ORDER", 153);//不同的指令
            switch (order) {
                case 3://重新播放
                    // Each branch that touches the player checks it for null first, since refresh,
                    // paging and pause may have cleared it while a broadcast was in flight.
                    if (mAdapter.RecordPlayer != null) {
                        mAdapter.RecordPlayer.setRePlay();
                    }
                    break;
                case 119://当前值  进度
                    int time = intent.getIntExtra("TIME", 0);
                    if (mAdapter.RecordPlayer != null) {
                        mAdapter.RecordPlayer.setCurrentTime(time);
                    }
                    break;
                case 136:
                    // Order 136 only shows a toast; the player is left unchanged.
                    toast("没有找到录音文件,请检查网络");
                    break;
                case 102:
                    // Order 102 sets the total length from "ATIME" before opening the player, so
                    // the player opens already knowing its length.
                    int alltime = intent.getIntExtra("ATIME", 0);
                    if (mAdapter.RecordPlayer != null) {
                        mAdapter.RecordPlayer.setTotalTime(alltime);
                        mAdapter.RecordPlayer.openPlayer();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 当viewpager滑动到另一页，停止当前录音播放
     */
    public void setonPageSelected(int position) {
        // Only a change to a pager position other than 1 stops playback; selecting position 1
        // leaves a playing recording alone.
        if (position != 1) {
            if (null != mAdapter.RecordPlayer && mAdapter.RecordPlayer.isPlay) {
                Intent intent = new Intent(getActivity(), MyMp3Service.class);
                intent.putExtra("ORDER", 2);//不同的指令
                ContextUtil.startService(intent);
                mAdapter.RecordPlayer.closePlayer();
                // Clearing the reference after closing the player stops later broadcasts from
                // reaching this row's player.
                mAdapter.RecordPlayer = null;
            }
        }
    }

    /**
     * 当Fragment暂停时，停止当前录音播放并注销播放监听
     */
    @Override
    public void onPause() {
        super.onPause();
        // Sends the stop order and clears the player if it is playing, then stops the service
        // outright and unregisters the receiver. onResume registers the receiver again.
        if (null != mAdapter.RecordPlayer && mAdapter.RecordPlayer.isPlay) {
            Intent intent = new Intent(getActivity(), MyMp3Service.class);
            intent.putExtra("ORDER", 2);//不同的指令
            ContextUtil.startService(intent);
            mAdapter.RecordPlayer.closePlayer();
            mAdapter.RecordPlayer = null;
        }
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        ContextUtil.stopService(intent);
        ContextUtil.unregisterReceiver(mMusicReceiver);
    }

    /**
     * 当Fragment重新显示时，注册播放监听
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(".MyMp3");
        ContextUtil.registerReceiver(mMusicReceiver, intentFilter);
    }

    /**
     * 当fragment销毁 将服务关闭
     */
    @Override
    public void onDestroy() {
        // Stops the service again when the fragment is destroyed, so it does not outlive the list
        // that drives it.
        super.onDestroy();
        Intent intent = new Intent(getActivity(), MyMp3Service.class);
        ContextUtil.stopService(intent);
    }

    @Override
    public void notifyPayComplete() {
        // After a payment completes, the first page is reloaded with page reset to 1, as in
        // notifyHomeworkChanged.
        mHandler.getHomeworkList(limit, page = 1);
    }

    @Override
    public void notifyExperienceComplete() {
        // A finished experience report reloads page 1 the same way, so the list shows updated
        // state.
        mHandler.getHomeworkList(limit, page = 1);
    }
}
