/*
 * Shows the class-circle post list on top of BaseCommunityListFragment, which supplies the paging
 * state and calls the hooks that this class fills in: adapter, handler, empty-view text, create,
 * share and delete actions. Requests go out through CommunityListHandler. Results come back
 * asynchronously as Otto HttpResultEvents, and httpResult routes them by type string. The class
 * also listens to DataAsyncHelper broadcasts. A class-affair change reloads page 1, and a
 * completed coin payment refetches the account detail. The registrations added in dispatchRegister
 * are removed in unDispatchRegister.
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
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.CommunityAdapter;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.logic.classAffair.CommunityListHandler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

/**
 * 班级圈
 */
public class ClassAffairListV5Fragment extends BaseCommunityListFragment implements DataAsyncHelper.ClassAffairDataChangedListener,
        DataAsyncHelper.SchoolCoinPayCompleteListener{

    public static ClassAffairListV5Fragment newInstance() {
        return new ClassAffairListV5Fragment();
    }

    /**
     * Both requests return through httpResult, under the gift-list and account-detail event types.
     */
    protected void doHttpRequestGiftData() {
        mHandler.getSystemGiftAndTags();
        mHandler.getAccountDetail();
    }

    @Override
    protected void doHttpRequestList(int limit, int page) {
        // Every list request, including loading a later page, also refreshes the gift catalogue
        // and the account detail.
        mHandler.getClassAffairList(limit, page);
        doHttpRequestGiftData();
    }


    /**
     * Assigned in initDependencies. Every request and navigation method here dereferences it.
     */
    private CommunityListHandler mHandler;
    @Override
    protected View initViews(View rootView) {
        // Only prepares the gift dialog; the root view is returned unchanged.
        initGiftDialog();
        return rootView;
    }


    private CommunityAdapter mAdapter;

    @Override
    protected void setEmptyViw(EmptyView emptyViw) {
        // Teachers get a prompt to post and a visible post button. Everyone else gets a waiting
        // message and no button.
        String toptitle = isTeacher()?"发布班级圈":"什么都没有？";
        String bottomtitle = isTeacher() ? "拿起手机，拍拍身边的趣事" : "老师还没有发任何动态哦，请耐心等待";
        String buttonTitle = "发布班级圈";

        emptyViw.setFirstText(toptitle);
        emptyViw.setSecondText(bottomtitle);
        emptyViw.setBottomBtnText(buttonTitle);
        emptyViw.setBottomVisible(isTeacher());
    }

    @Override
    protected BaseCommunityAdapter getAdapter() {
        // Created on first call and reused, so the base class always gets the same adapter
        // instance.
        if (mAdapter== null){
            mAdapter = new CommunityAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    protected int getAffairType() {
        return 1;
    }

    @Override
    protected boolean isVisibleFloatingBtn() {
        return isTeacher();
    }



    @Override
    public void refreshGiftList() {
        doHttpRequestGiftData();
    }



    @Override
    protected BaseAffairListV5Handler getHandler() {
        return mHandler;
    }



    @Override
    protected void startCreateActivity(boolean isVideo) {
        mHandler.startClassAffairCreateActivity(isVideo);
    }

    @Override
    protected void startCommunityDetailActivity(AffairV51 affairV5, GiftTagBean mGiftTageBeans, AccountDetail accountDetail) {
        // Only the affair id and the constant 1 are passed on. The gift tag and account detail
        // arguments are not used.
        mHandler.startDevelopmentDetailsActivity(affairV5.getId(), null, 1);
    }

    @Override
    public void onClickPv(AffairV51 bean) {
        mHandler.startPvActivity(bean.getId(), bean.getClass_id());
    }


    @Override
    protected void doSendCommunityGift(String affairId, String reanId, String gift_id, String gift_num, String isGiveAll) {
        mHandler.sendCommunityGift(affairId,reanId,gift_id,gift_num,isGiveAll);
    }

    /**
     * Otto delivers every posted HttpResultEvent here, and the type string selects the handler.
     * The two list request types share one handler, and unknown types are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean status = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "CommunityListHandler_get_community_list":
            case "CommunityListHandler_get_classAffair_list_via_parent":
                handCommunityList(status,object);
                break;
            case "CommunityListHandler_get_system_list_gift":
                handGetSystemGiftList(status,object);
                break;
            case "CommunityListHandler_get_account_detail":
                handGetAccountDetail(status,object);
                break;
            case "CommunityListHandler_send_gift":
                handSendGift(status,object);
                // Sent after any gift result, success or failure. While registered, this fragment
                // receives the notification too and refetches the account detail.
                DataAsyncHelper.getInstance().notifySchoolCoinPayComplete();
                break;
            case "CommunityListHandler_delete_community":
                handDelete(status,object);
                // Broadcast only on success. This fragment is also a listener, so it reloads from
                // page 1.
                if (status){
                    DataAsyncHelper.getInstance().notifyClassAffairChanged();
                }
            default:
                break;
        }

    }

    @Override
    protected void doShare(Object object) {
        // Only AffairV51 items can be shared. Anything else shows an error toast.
        if(object instanceof AffairV51){
            mHandler.shareClassAffair((AffairV51) object);
        }else {
            toast("类型错误，分享失败！");
        }
    }

    @Override
    protected void doDelete(final Object object) {
        if (object instanceof AffairV51){
            // The delete request is sent only from the positive button, and both buttons close the
            // dialog.
            final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("确定要删除吗？")
                    .setMessage("删除后将不在显示")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mHandler.deleteCommunity((AffairV51) object);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    dialog.show();
            // AlertDialog creates its buttons only once shown, so recolouring has to come after
            // show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
        }else {
            toast("类型错误，删除失败！");
        }
    }

    @Override
    protected void initDependencies() {
        mHandler = new CommunityListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addClassAffairChangedListener(this);
        DataAsyncHelper.getInstance().addSchoolCoinPayCompleteListener(this);
    }

    @Override
    public void notifyClassAffairChanged() {
        // page and limit come from the base class. Resetting page to 1 makes the reload start from
        // the first page.
        page = 1;
        doHttpRequestList(limit,page);
    }

    @Override
    public void onClickImage(AffairV51 itemData) {
        // Tapping an image asks the handler to record a view for that affair id.
        mHandler.setPv(itemData.getId());
    }


    @Override
    protected void unDispatchRegister() {
        // Removes the same three registrations added in dispatchRegister.
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeClassAffairChangedListener(this);
        DataAsyncHelper.getInstance().removeSchoolCoinPayCompleteListener(this);
    }

    @Override
    public void notifySchoolCoinPayComplete() {
        // Only the account detail is refetched after a payment, not the gift list.
        mHandler.getAccountDetail();
    }


}
