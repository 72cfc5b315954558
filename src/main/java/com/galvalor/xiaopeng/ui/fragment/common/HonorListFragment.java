/*
 * Shows the honor list to both teachers and parents, built on the shared community list fragment,
 * which drives paging and calls back into this class. initDependencies creates the
 * HonorListHandler. doHttpRequestList asks that handler for a page, and the reply comes back as an
 * Otto event that httpResult hands to the base list handling. The create, detail, gift, click and
 * post hooks are empty. Sharing goes through the handler, and deletion is refused.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.view.View;

import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.models.bean.HonorList;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.BaseCommunityAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.HonorListAdapter;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.logic.classAffair.HonorListHandler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

/**
 * 光荣榜列表  家长和老师都通用
 */
public class HonorListFragment extends BaseCommunityListFragment {

    /**
     * Created by getAdapter on its first call and reused on every later call.
     */
    protected HonorListAdapter mAdapter;
    private HonorListHandler mHandler;

    public static HonorListFragment newInstance() {
        HonorListFragment fragment = new HonorListFragment();
        return fragment;
    }


    @Override
    protected boolean isVisibleFloatingBtn() {
        return false;
    }

    /**
     * Parent and teacher reply types go to the same base list handling, so the role that made the
     * request does not matter here. Any other event type is ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "HonorListHandler_get_parent_honour_list":
            case "HonorListHandler_get_teacher_honour_list":
                handCommunityList(state, object);
                break;
        }
    }

    @Override
    protected void initDependencies() {
        // dispatchRegister, unDispatchRegister, doHttpRequestList, getHandler and doShare all use
        // mHandler without a null check, so it has to be assigned here first.
        mHandler = new HonorListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    protected void doHttpRequestList(int limit, int page) {
        mHandler.getHonourList(limit, page);
    }

    @Override
    protected BaseAffairListV5Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void startCreateActivity(boolean isClass) {

    }

    @Override
    protected View initViews(View view) {
        return view;
    }

    @Override
    protected void setEmptyViw(EmptyView emptyView) {
        // Each role branch replaces both starting strings. Teachers get a plain title and the
        // auto-generation hint. Parents get a question as the title and a hint naming the
        // teacher's review as the trigger.
        String firstText = "光荣榜";
        if (isTeacher()) {
            firstText = "光荣榜";
        } else {
            firstText = "暂时还没有光荣榜？";
        }

        String secondText = "光荣榜还没有生成，点评学生自动生成";
        if (isTeacher()) {
            secondText = "光荣榜还没有生成，点评学生自动生成";
        } else {
            secondText = "光荣榜还没有生成，老师点评学生自动生成";
        }

        emptyView.setFirstText(firstText);
        emptyView.setSecondText(secondText);
        // The empty view shows only the two text lines, with its bottom part hidden for both
        // roles.
        emptyView.setBottomVisible(false);
    }

    @Override
    protected BaseCommunityAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new HonorListAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    protected void startCommunityDetailActivity(AffairV51 bean, GiftTagBean giftData, AccountDetail senderInfo) {

    }

    @Override
    protected int getAffairType() {
        return 3;
    }

    @Override
    protected void doSendCommunityGift(String affair_id, String userId, String gift_id, String gift_num, String tid) {

    }

    @Override
    public void refreshGiftList() {

    }

    @Override
    protected void doShare(Object data) {
        // Only HonorList items reach the handler's share call. Any other object, null included,
        // fails the instanceof test and shows the failure toast instead.
        if (data instanceof HonorList) {
            HonorList honorList = (HonorList)  data;
            mHandler.shareHonor(honorList);
        }else{
            toast("类型错误，分享失败！");
        }
    }

    @Override
    protected void doDelete(Object data) {
        // Every delete request only shows a toast, and nothing is removed from the list.
        toast("光荣榜无法删除！");
    }

    @Override
    public void onClickPv(AffairV51 bean) {

    }

    @Override
    public void onClickImage(AffairV51 bean) {

    }
}
