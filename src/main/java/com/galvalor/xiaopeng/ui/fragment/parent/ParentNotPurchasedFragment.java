/*
 * Shows the current child's not-yet-purchased subscriptions in a list with pull-to-refresh and an
 * empty-data placeholder that has its own refresh gesture. A ReprotSubscribeDetailsHandler created
 * in initDependencies sends the request. The reply comes back as a bus event to httpResult, which
 * fills the adapter, shows or hides the placeholder and stops both spinners. A subscribe tap on a
 * row is passed to the host's SubscribeListener. Both refresh gestures share onRefresh, which
 * sends a new request only for a logged-in user.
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
import com.galvalor.xiaopeng.databinding.FragmentParentNotPurchasedBinding;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.parent.ParentNotPurchasedAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.parent.ReprotSubscribeDetailsHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ParentNotPurchasedFragment extends BaseFragment implements ParentNotPurchasedAdapter.ItemButtonOnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private FragmentParentNotPurchasedBinding mBinding;
    private ParentNotPurchasedAdapter mAdapter;
    private ReprotSubscribeDetailsHandler mHandler;
    /**
     * Each successful reply replaces this list, and the adapter is handed the same list.
     */
    private List<SubscribeResultBean> mData;
    /**
     * Optional host callback; goSubscribe ignores taps while it is null.
     */
    private SubscribeListener mSubscribeListener;
    /**
     * Refresh layout inside the placeholder, looked up in initEmptyView. It is null until the
     * views are built, so setEmptyRefresh must not run before that.
     */
    private SwipeRefreshLayout mEmptyRefreshLayout;

    public static ParentNotPurchasedFragment newInstance() {
        return new ParentNotPurchasedFragment();
    }

    public interface SubscribeListener {
        public void goSubscribe(SubscribeResultBean bean);
    }

    public void setmSubscribeListener(SubscribeListener mSubscribeListener) {
        this.mSubscribeListener = mSubscribeListener;
    }

    //***************************实现UI********************************//

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentParentNotPurchasedBinding) getDataBinding(container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mData = new ArrayList<>();
        mAdapter = new ParentNotPurchasedAdapter(getActivity());
        mAdapter.setItemButtonOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentNotPurchasedRv.setHasFixedSize(true);
        mBinding.fragmentNotPurchasedRv.setLayoutManager(mLayoutManager);
        mBinding.fragmentNotPurchasedRv.setSaveEnabled(true);
        mBinding.fragmentNotPurchasedRv.setAdapter(mAdapter);
        mBinding.fragmentNotPurchasedRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentNotPurchasedRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentNotPurchasedRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentNotPurchasedRv.setDefaultOnRefreshListener(this);
        initEmptyView();
        // A logged-out user starts on the placeholder. After that, httpResult decides whether it
        // is visible.
        showEmptyView(!isLogin());
    }

    private void initEmptyView() {
        mBinding.fragmentNotPurchasedRv.setEmptyView(R.layout.empty_data, 0);
        // The empty_data layout must contain a SwipeRefreshLayout with this id, or the cast or the
        // lookup fails.
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.fragmentNotPurchasedRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            mBinding.fragmentNotPurchasedRv.showEmptyView();
        } else {
            mBinding.fragmentNotPurchasedRv.hideEmptyView();
        }
    }

    @Override
    protected void initHttpRequest() {
        doHttpRequest();
    }

    private void doHttpRequest() {
        //获取孩子未购买的订阅列表
        mHandler.getSubChildNotPurchasedList();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Turns on the list's spinner. refreshComplete turns it off when the result event arrives.
        setRefreshing(true);
    }

    @Subscribe
    public void httpResult(final BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // Stays false when the request fails, so a failure hides the placeholder. Only a
        // successful empty list shows it. For example, success with 0 items gives true and shows
        // the placeholder; success with 3 items gives false and shows the list.
        boolean isRefresh = false;
        switch (type) {
            case "ReprotSubscribeDetailsHandler_get_child_not_purchased_subscribe_list":
                if (state) {
                    Log.i("qqq", "===未购买===" + object.toString());
                    mData = (List<SubscribeResultBean>) object;
                    isRefresh = mData.isEmpty();
                    mAdapter.setDatas(mData);
                }
                showEmptyView(isRefresh);
                // Runs on success and on failure, so neither spinner is left running.
                refreshComplete();
                break;
        }
    }

    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    public void setRefreshing(boolean flag) {
        mBinding.fragmentNotPurchasedRv.setRefreshing(flag);
    }

    private void setEmptyRefresh(boolean flag) {
        mEmptyRefreshLayout.setRefreshing(flag);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_parent_not_purchased;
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
    public void goSubscribe(SubscribeResultBean bean) {
        if (mSubscribeListener != null) {
            mSubscribeListener.goSubscribe(bean);
        }
    }

    @Override
    public void onRefresh() {
        // The list's pull gesture and the placeholder's both land here. When logged out, it shows
        // a login prompt, stops only the placeholder's spinner and sends no request.
        if (!isLogin()) {
            toast("请先登录");
            setEmptyRefresh(false);
            return;
        }
        doHttpRequest();
    }
}
