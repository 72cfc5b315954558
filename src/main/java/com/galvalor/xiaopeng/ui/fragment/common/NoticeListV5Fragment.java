/*
 * Shows the class notice list and sends its requests, gift data and user actions through a
 * NoticeListHandler. Requests go out through mHandler, and results come back as
 * BaseStore.HttpResultEvent objects that httpResult sorts by their type string. DataAsyncHelper
 * links this screen to others: a finished school-coin payment refetches the account detail, and a
 * changed notice reloads the first page. Teachers get the floating button and an empty view with a
 * publish button, while other users get a waiting message. Deleting and confirming receipt each
 * open a two-button dialog before the handler is called.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.BaseCommunityAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.NoticeFragmentListAdapter;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.logic.classAffair.NoticeListHandler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

public class NoticeListV5Fragment extends BaseCommunityListFragment implements
        BaseCommunityAdapter.OnConfirmListener<AffairV51>, DataAsyncHelper.SchoolCoinPayCompleteListener,
        DataAsyncHelper.NoticeDataChangedListener {
    /**
     * Created lazily in getAdapter, which also sets this fragment as its confirm listener; it
     * stays null until the base class first asks for the adapter.
     */
    private NoticeFragmentListAdapter mAdapter;
    /**
     * Assigned only in initDependencies; every request, registration and navigation in this class
     * goes through it, so all of them depend on that method having run first.
     */
    private NoticeListHandler mHandler;


    @Override
    protected boolean isVisibleFloatingBtn() {
        return isTeacher();
    }

    public static NoticeListV5Fragment newInstance() {
        return new NoticeListV5Fragment();
    }

    /**
     * Fetches the gift and tag list together with the account detail; it runs after every list
     * request and from refreshGiftList, so gift data is reloaded with each page.
     */
    protected void doHttpRequestGiftData() {
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    @Override
    protected void doHttpRequestList(int limit, int page) {
        mHandler.getNoticeListAll(limit, page);
        doHttpRequestGiftData();
    }

    /**
     * Receives results for this fragment once dispatchRegister has run; the type string chooses
     * the handling, unknown types are ignored, and a null type would throw NullPointerException
     * from the string switch.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        final String type = event.getType();
        final boolean state = event.isState();
        final Object object = event.getObject();
        switch (type) {
            case "NoticeListHandler_get_notice_list":
                handCommunityList(state, object);
                break;

            case "NoticeListHandler_get_system_list_gift":
                handGetSystemGiftList(state, object);
                break;

            case "NoticeListHandler_get_account_detail":
                handGetAccountDetail(state, object);
                break;

            case "NoticeListHandler_send_gift":
                handSendGift(state, object);
                // Runs after the gift result is handled; this fragment registers for this notice
                // itself in dispatchRegister, so its notifySchoolCoinPayComplete may refetch the
                // account detail as well.
                DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                break;

            case "NoticeListHandler_delete_notice":
                handDelete(state, object);
                break;

            case "NoticeListHandler_add_Notice_confirm_data":
                // A toast with the event message appears whenever a result object is present, on
                // success and on failure alike; a null object shows nothing.
                if (state) {
                    if (object != null) {
                        toast(event.getMsg());
                    }
                } else {
                    if (object != null) {
                        toast(event.getMsg());
                    }
                }
                break;
        }
    }

    @Override
    protected BaseAffairListV5Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void startCreateActivity(boolean isSend) {
        mHandler.startNoticeCreateActivity(isSend);
    }

    @Override
    public void onClickPv(final AffairV51 affairV5) {
    }

    @Override
    protected void startCommunityDetailActivity(AffairV51 community, GiftTagBean giftDatas, AccountDetail accountDetail) {
        // Only the notice id is passed on; the gift and account arguments are not used.
        mHandler.startDevelopmentDetailsActivity(community.getId(), null, 3);
    }

    @Override
    protected int getAffairType() {
        return 2;
    }

    @Override
    protected void doShare(Object object) {
        if (object instanceof AffairV51) {
            mHandler.shareNotice((AffairV51) object);
        } else {
            toast("类型错误，分享失败！");
        }
    }

    @Override
    protected void doDelete(final Object object) {
        // Only AffairV51 items can be deleted; the handler is called from the positive button
        // alone, so cancelling leaves the list unchanged.
        if (object instanceof AffairV51) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定要删除吗？")
                    .setMessage("删除后将不在显示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mHandler.deleteNotice((AffairV51) object);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            alertDialog.show();
            // AlertDialog buttons exist only after show(), so the colouring must follow that call.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        } else {
            toast("类型错误，删除失败！");
        }
    }

    @Override
    protected void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String gift_num, String msg) {
        mHandler.sendCommunityGift(community_id, to_user_id, gift_id, gift_num, msg);
    }

    @Override
    protected View initViews(View view) {
        initGiftDialog();
        return view;
    }

    @Override
    protected void setEmptyViw(EmptyView emptyView) {
        String firstText, secondText, bottomText;

        // Text depends on role: teachers get a publish prompt and a visible bottom button, other
        // users get a waiting message with the button hidden, and the bottom text is the same for
        // both.
        firstText = isTeacher() ? "发布公告" : "什么都没有？";

        secondText = isTeacher() ? "拿起手机，发布公告" : "老师还没有发布公告，请耐心等待";

        bottomText = "发布公告";

        emptyView.setFirstText(firstText);
        emptyView.setSecondText(secondText);
        emptyView.setBottomBtnText(bottomText);
        emptyView.setBottomVisible(isTeacher());
    }

    @Override
    protected BaseCommunityAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new NoticeFragmentListAdapter(getContext());
            mAdapter.setOnConfirmListener(this);
        }
        return mAdapter;
    }

    @Override
    protected void initDependencies() {
        mHandler = new NoticeListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        // Each of these three registrations has a matching removal in unDispatchRegister, which
        // keeps the helper from calling a fragment that is no longer registered.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
        DataAsyncHelper.getInstance().addNoticeDataChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
        DataAsyncHelper.getInstance().removeNoticeDataChangedListener(this);
    }

    @Override
    public void refreshGiftList() {
        doHttpRequestGiftData();
    }

    @Override
    public void onClickImage(AffairV51 bean) {
        mHandler.setPv(bean.getId());
    }

    @Override
    public void onConfirm(final AffairV51 affairV51) {
        // An isnotice value of 1 blocks a second confirmation with a toast; any other value opens
        // the dialog, whose positive button sends the class id and the notice id.
        if (affairV51.getIsnotice() == 1) {
            toast("您已经确认过了哦");
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确认收到通知")
                    .setMessage("确定后老师会收到通知哦！")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mHandler.addNoticeConfirmData(affairV51.getClass_id(), affairV51.getId());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            alertDialog.show();
            alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        }
    }

    @Override
    public void onConfirmNumber(AffairV51 affairV51) {
        mHandler.startNoticeConfirmActivity(affairV51);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        mHandler.getAccountDetail();
    }

    @Override
    public void notifyNoticeChanged() {
        // The assignment resets the inherited page field to 1 before the request, so the list
        // reloads from the first page and later paging continues from there.
        mHandler.getNoticeListAll(limit,page = 1);
    }
}
