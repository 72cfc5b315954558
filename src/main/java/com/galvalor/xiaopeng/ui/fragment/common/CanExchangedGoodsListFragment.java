/*
 * Two-column grid of exchangeable goods that pages through GoodsListHandler and receives results
 * as Otto events in httpResult, which only acts on the can-exchanged-goods type string. Page 1
 * replaces the list and later pages append; a page shorter than limit ends load-more. The list
 * reloads from page 1 on swipe-to-refresh and when DataAsyncHelper reports a finished exchange.
 * The handler from initDependencies must exist before initViews runs, because initViews sends the
 * first request.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentCanExchangedGoodsListBinding;
import com.galvalor.xiaopeng.models.bean.GoodsBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.GoodsDetailsActivity;
import com.galvalor.xiaopeng.ui.adapter.common.GoodsListAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.GridSpacingItemDecoration;
import com.galvalor.xiaopeng.ui.logic.user.GoodsListHandler;
import com.galvalor.xiaopeng.utils.DensityUtil;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 可兑换礼物列表
 */
public class CanExchangedGoodsListFragment extends BaseFragment implements DataAsyncHelper
        .ExchangeCompleteListener {
    private FragmentCanExchangedGoodsListBinding mBinding;
    private GoodsListHandler mHandler;
    private GoodsListAdapter mAdapter;
    private List<GoodsBean> mData;
    /**
     * Balance forwarded to the detail screen as the "Monery" extra; it stays 0 until setMoneryNum
     * is called.
     */
    private double mMoneryNum;

    private int page = 1;
    private int limit = 10;

    public void setMoneryNum(double moneryNum){
        this.mMoneryNum = moneryNum;
    }

    public CanExchangedGoodsListFragment() {
    }

    public static CanExchangedGoodsListFragment newInstance() {
        return new CanExchangedGoodsListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = getDataBinding(container);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;

    }

    private void initViews(View rootView) {
        // This list backs the adapter, and httpResult swaps in the response list when page 1
        // loads.
        mData = new ArrayList<>();
        mBinding.goodsRecyclerView.setLayoutManager(
                new GridLayoutManager(getActivity(), 2));
        // Adds a 10dp gap between the two grid columns.
        GridSpacingItemDecoration mGridItemDecoration = new GridSpacingItemDecoration(2, DensityUtil.dip2px(getActivity(), 10), true);
        mBinding.goodsRecyclerView.addItemDecoration(mGridItemDecoration);
        mAdapter = new GoodsListAdapter(R.layout.goods_list_item, mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("goods",(Serializable)mData.get(position));
                intent.putExtra("Monery",mMoneryNum);
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; httpResult steps it back if that page
                // fails.
                page++;
                mHandler.getCanExchangedGoodsList(page, limit);
            }
        }, mBinding.goodsRecyclerView);
        mBinding.goodsRecyclerView.setAdapter(mAdapter);
        mBinding.goodsListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh so the two requests cannot overlap, and
                // paging restarts at 1.
                mAdapter.setEnableLoadMore(false);
                page = 1;
                mHandler.getCanExchangedGoodsList(page, limit);
            }
        });
        // 加载数据
        mHandler.getCanExchangedGoodsList(page, limit);
        mBinding.goodsListSwipeLayout.setRefreshing(true);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent httpResultEvent) {
        String type = httpResultEvent.getType();
        boolean state = httpResultEvent.isState();
        Object object = httpResultEvent.getObject();

        switch (type) {
            case "GoodsListHandler_get_can_exchanged_goods_list":
                // The spinner is stopped for every result of this type, success or failure.
                mBinding.goodsListSwipeLayout.setRefreshing(false);
                if (state) {
                    @SuppressWarnings("unchecked") List<GoodsBean> data = (List<GoodsBean>) object;
                    if (page == 1) {
                        // The response list itself becomes mData, so later pages are appended to
                        // it.
                        mData = data;
                    } else {
                        mData.addAll(data);
                    }
                    mAdapter.setNewData(mData);
                    // Example with limit 10: 7 items returned means no more pages, so load-more
                    // ends; 10 returned leaves load-more enabled.
                    if (data.size() < limit) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A failed later page steps back and marks load-more failed, so a retry
                    // requests the same page; a failed page 1 only stops the spinner.
                    page--;
                    mAdapter.loadMoreFail();
                }
                break;
        }
    }



    @Override
    public int getContentViewId() {
        return R.layout.fragment_can_exchanged_goods_list;
    }

    @Override
    protected void initDependencies() {
        mHandler = new GoodsListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // Paired with the removal in unDispatchRegister, so exchange notifications arrive only
        // while the fragment is registered.
        DataAsyncHelper.getInstance().addExchangeCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeExchangeCompleteListener(this);
    }

    @Override
    public void notifyExchangeComplete() {
        // A finished exchange reloads from page 1.
        page = 1;
        mHandler.getCanExchangedGoodsList(page, limit);
    }
}
