/*
 * Lists a parent's contacts in a swipe-to-refresh recycler view with an empty-state view. Requests
 * go through ContactUserHandler, and results come back as Otto HttpResultEvent posts to
 * httpResult. There the list goes to ParentContanctAdapter and the empty view is toggled.
 * Pull-to-refresh works from both the list and the empty view because both call onRefresh, which
 * needs the user to be logged in. DataAsyncHelper change notifications reload the list, and a row
 * click asks the handler to open that contact's details.
 */
package com.galvalor.xiaopeng.ui.fragment.parent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentParentContactBinding;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.parent.ParentContanctAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.user.ContactUserHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ParentContactFragment extends BaseFragment implements ItemOnClickListener<ParentMailBean>,
        SwipeRefreshLayout.OnRefreshListener, DataAsyncHelper.ParentContactChangedListener {

    private List<ParentMailBean> mData;
    private ParentContanctAdapter mAdapter;
    private FragmentParentContactBinding mBinding;
    private ContactUserHandler mHandler;
    /**
     * Refresh layout inside the empty view, so users can pull to refresh when there are no rows.
     */
    private SwipeRefreshLayout mEmptyRefreshLayout;

    public static ParentContactFragment newInstance() {
        ParentContactFragment fragment = new ParentContactFragment();
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = (FragmentParentContactBinding) getDataBinding(container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mData = new ArrayList<>();
        mAdapter = new ParentContanctAdapter(getContext());
        mAdapter.setmItemOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentContactUserRv.setHasFixedSize(true);
        mBinding.fragmentContactUserRv.setLayoutManager(linearLayoutManager);
        mBinding.fragmentContactUserRv.setSaveEnabled(true);
        mBinding.fragmentContactUserRv.setAdapter(mAdapter);
        mBinding.fragmentContactUserRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentContactUserRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentContactUserRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentContactUserRv.setDefaultOnRefreshListener(this);
        initEmptyView();
        boolean notLogin = !isLogin();
        // Starts with the empty view shown for users who are not logged in. Otherwise it stays
        // hidden until a result decides.
        showEmptyView(notLogin);
    }

    private void initEmptyView() {
        // Inflates the empty layout into the recycler view. This must come before getEmptyView is
        // searched for the refresh layout.
        mBinding.fragmentContactUserRv.setEmptyView(R.layout.empty_data, 0);
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.fragmentContactUserRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        // Both refresh gestures run the same onRefresh, so the login check applies to each.
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    private void showEmptyView(boolean show) {
        if (show) {
            mBinding.fragmentContactUserRv.showEmptyView();
        } else {
            mBinding.fragmentContactUserRv.hideEmptyView();
        }
    }

    @Override
    protected void initHttpRequest() {
        doHttpRequest();
    }

    private void doHttpRequest() {
        // mHandler comes from initDependencies and must exist before any request.
        mHandler.getParentMailList();
    }

    @Override
    public void fetchData() {
        super.fetchData();
        // Shows the list spinner after the base fetch; refreshComplete clears it when the result
        // arrives.
        setRefreshing(true);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        boolean isEmpty;
        switch (type) {
            case "ContactUserHandler_get_parent_mail_list":
                // Defaults to empty, so a failed request shows the empty view. A successful
                // response with zero items shows it too.
                isEmpty = true;
                if (state) {
                    // Keeps the response list itself in mData and hands the same list to the
                    // adapter.
                    mData = (List<ParentMailBean>) object;
                    isEmpty = mData == null || mData.isEmpty();
                    mAdapter.setDatas(mData);
                }
                showEmptyView(isEmpty);
                // Stops both spinners, whichever gesture started the request.
                refreshComplete();
                break;
            default:
                break;
        }
    }

    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    public void setRefreshing(boolean refresh) {
        mBinding.fragmentContactUserRv.setRefreshing(refresh);
    }

    private void setEmptyRefresh(boolean refresh) {
        mEmptyRefreshLayout.setRefreshing(refresh);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_parent_contact;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ContactUserHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Registration is paired with removal in unDispatchRegister, so change callbacks stop once
        // the fragment unregisters.
        DataAsyncHelper.getInstance().addParentContactChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeParentContactChangedListener(this);
    }

    @Override
    public void onClickItem(View view, ParentMailBean bean, int position) {
        // Opening the details screen is left to the handler, which gets the clicked bean.
        mHandler.startParentContanctDetailsActivity(bean);
    }

    @Override
    public void onRefresh() {
        // Users who are not logged in get a prompt to log in first, and the empty view's spinner
        // is stopped with no request made.
        if (!isLogin()) {
            toast("请先登录");
            setEmptyRefresh(false);
        } else {
            doHttpRequest();
        }
    }

    @Override
    public void notifyParentContactChanged() {
        // Any contact change reloads the whole list from the server.
        doHttpRequest();
    }
}
