/*
 * Lists the child's purchased subscriptions with pull-to-refresh and an empty-data placeholder
 * that can itself be pulled to refresh. A ReprotSubscribeDetailsHandler made in initDependencies
 * requests the list. Its reply reaches httpResult as a bus event, which loads the adapter, sets
 * the placeholder's visibility and ends both refresh indicators. Row taps go to the host through
 * RenewListener: the adapter's subscribe callback becomes goRenew and its report callback becomes
 * goSeeReport.
 */
package com.galvalor.xiaopeng.ui.fragment.parent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentParentPurchasedBinding;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.parent.ParentPurchasedAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.parent.ReprotSubscribeDetailsHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ParentPurchasedFragment extends BaseFragment implements ParentPurchasedAdapter.ItemButtonOnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private FragmentParentPurchasedBinding mBinding;
    private ParentPurchasedAdapter mAdapter;
    private ReprotSubscribeDetailsHandler mHandler;
    private List<SubscribeResultBean> mData;
    /**
     * Optional host callback; both forwarding methods drop taps while it is null.
     */
    private RenewListener mRenewListener;
    /**
     * Looked up from the placeholder in initEmptyView. setEmptyRefresh uses it, so it must not run
     * before the views exist.
     */
    private SwipeRefreshLayout mEmptyRefreshLayout;

    public static ParentPurchasedFragment newInstance() {
        return new ParentPurchasedFragment();
    }

    public interface RenewListener {
        public void goRenew(SubscribeResultBean bean);
        public void goSeeReport(SubscribeResultBean bean);
    }

    public void setmRenewListener(RenewListener mRenewListener) {
        this.mRenewListener = mRenewListener;
    }

    //***************************实现UI********************************//
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentParentPurchasedBinding) getDataBinding(container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mData = new ArrayList<>();
        mAdapter = new ParentPurchasedAdapter(getActivity());
        mAdapter.setItemButtonOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentPurchasedRv.setHasFixedSize(true);
        mBinding.fragmentPurchasedRv.setLayoutManager(mLayoutManager);
        mBinding.fragmentPurchasedRv.setSaveEnabled(true);
        mBinding.fragmentPurchasedRv.setAdapter(mAdapter);
        mBinding.fragmentPurchasedRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentPurchasedRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentPurchasedRv.enableDefaultSwipeRefresh(true);
        // The list's own pull gesture lands in onRefresh, the same as the placeholder's.
        mBinding.fragmentPurchasedRv.setDefaultOnRefreshListener(this);
        initEmptyView();
        // The placeholder is shown first for a logged-out user; a successful reply decides its
        // visibility later.
        showEmptyView(!isLogin());
    }

    private void initEmptyView() {
        mBinding.fragmentPurchasedRv.setEmptyView(R.layout.empty_data, 0);
        // The placeholder layout must hold a SwipeRefreshLayout with this id, or the cast or the
        // lookup fails.
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.fragmentPurchasedRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mBinding.fragmentPurchasedRv.showEmptyView();
        } else {
            mBinding.fragmentPurchasedRv.hideEmptyView();
        }
    }

    @Override
    protected void initHttpRequest() {
        doHttpRequest();
    }

    private void doHttpRequest() {
        // The only place the list request is sent, used both on first load and on every allowed
        // refresh.
        mHandler.getSubChildPurchasedList();
    }


    @Subscribe
    public void httpResult(final BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // Defaults to false, so a failed reply hides the placeholder. For example, success with an
        // empty list gives true and shows it; success with 5 items gives false and shows the list.
        boolean isRefresh = false;
        switch (type) {
            case "ReprotSubscribeDetailsHandler_get_child_purchased_subscribe_list":
                if (state) {
                    Log.i("qqq", "===已购买===" + object.toString());
                    mData = (List<SubscribeResultBean>) object;
                    isRefresh = mData.isEmpty();
                    mAdapter.setDatas(mData);
                }
                showEmptyView(isRefresh);
                // Runs on every reply of this type, success or failure, so both spinners stop.
                refreshComplete();
                break;
        }
    }

    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    public void setRefreshing(boolean flag) {
        mBinding.fragmentPurchasedRv.setRefreshing(flag);
    }

    private void setEmptyRefresh(boolean flag) {
        mEmptyRefreshLayout.setRefreshing(flag);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_parent_purchased;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ReprotSubscribeDetailsHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    //***************************实现事件********************************//
    @Override
    public void onRefresh() {

        if (!isLogin()) {
            // When logged out, it asks the user to log in, stops the placeholder's spinner and
            // skips the request.
            toast("请先登录");
            setEmptyRefresh(false);
            return;
        }
        doHttpRequest();
    }

    @Override
    public void goSubscribe(SubscribeResultBean bean) {
        // The adapter's subscribe action on a purchased item is reported to the host as a renewal.
        if (mRenewListener != null) {
            mRenewListener.goRenew(bean);
        }
    }

    @Override
    public void goSeeReport(SubscribeResultBean bean) {
        if(mRenewListener != null){
            mRenewListener.goSeeReport(bean);
        }
    }
}
