/*
 * Shows goods in a two-column grid with pull-to-refresh and load-more paging. Tapping an item
 * opens a details screen with that item and the current money amount. GoodsListHandler fetches
 * pages, and its answers arrive as Otto HttpResultEvents; httpResult uses them to replace or
 * extend mData and to tell the adapter whether more pages exist. The page field is shared by the
 * refresh, load-more and result code: it is raised before a later-page request and lowered again
 * when that request fails. While registered, the fragment also listens for exchange-complete
 * notifications from DataAsyncHelper.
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
import com.galvalor.xiaopeng.databinding.FragmentGoodListBinding;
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

public class GoodsListFragment extends BaseFragment implements DataAsyncHelper.ExchangeCompleteListener {

    private FragmentGoodListBinding mBinding;
    private GoodsListAdapter mAdapter;
    private GoodsListHandler mHandler;
    private List<GoodsBean> mData;
    private int page = 1;
    private int limit = 10;
    private double mMoneryNum;

    /**
     * This amount is not shown in the list. It is only passed to the details screen as the Monery
     * extra, so it should be set before an item is tapped.
     */
    public void setMoneryNum(double moneryNum) {
        mMoneryNum = moneryNum;
    }

    public static GoodsListFragment newInstance() {
        return new GoodsListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentGoodListBinding) getDataBinding(container);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        // mData starts as an empty list handed to the adapter, but a successful page-1 result
        // later replaces it with the list carried by the event.
        mData = new ArrayList<>();
        mBinding.goodsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//设置网格布局

        //设置Item内间距
        GridSpacingItemDecoration mGridItemDecoration = new GridSpacingItemDecoration(2, DensityUtil.dip2px(getActivity(), 10), true);
        mBinding.goodsRecyclerView.addItemDecoration(mGridItemDecoration);

        mAdapter = new GoodsListAdapter(R.layout.goods_list_item, mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The position indexes mData, which httpResult keeps in step with the adapter
                // through setNewData. The item is cast to Serializable for the extra, so a
                // GoodsBean that does not implement it would fail here.
                intent.putExtra("goods", (Serializable) mData.get(position));
                intent.putExtra("Monery", mMoneryNum);
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request so that httpResult treats the
                // answer as a later page. If the request fails, httpResult lowers it again.
                page++;
                mHandler.getGoodsList(page,limit);
            }
        }, mBinding.goodsRecyclerView);
        mBinding.goodsRecyclerView.setAdapter(mAdapter);
        mBinding.goodsListSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh, so scrolling to the end cannot start
                // a later-page request while page 1 is reloading.
                mAdapter.setEnableLoadMore(false);
                page = 1;
                mHandler.getGoodsList(page,limit);

            }
        });
        // The first page is requested at once, and the spinner is shown until httpResult clears
        // it.
        mHandler.getGoodsList(page,limit);
        mBinding.goodsListSwipeLayout.setRefreshing(true);

    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "GoodsListHandler_get_goods_list":
                // The spinner is stopped on every result, whether the request succeeded or failed.
                mBinding.goodsListSwipeLayout.setRefreshing(false);
                if (state) {
                    List<GoodsBean> data = (List<GoodsBean>) object;
                    // On page 1 the received list replaces mData outright, so the pages that
                    // follow are appended to that same list object.
                    if(page == 1){
                        mData = data;
                    }else {
                        mData.addAll(data);
                    }
                    mAdapter.setNewData(mData);
                    // A page shorter than limit marks the end. With limit 10, receiving 7 items
                    // calls loadMoreEnd, while receiving exactly 10 calls loadMoreComplete and
                    // allows another request, even if the next page turns out to be empty.
                    if(data.size()<limit)
                        mAdapter.loadMoreEnd(false);
                    else
                        mAdapter.loadMoreComplete();
                } else if (page > 1) {
                    // A failed later page gives back its number, so a retry asks for the same page
                    // again. A failed first page only stops the spinner.
                    page--;
                    mAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_good_list;
    }

    @Override
    protected void initDependencies() {
        mHandler = new GoodsListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        // This listener registration is paired with the removal in unDispatchRegister.
        DataAsyncHelper.getInstance().addExchangeCompleteListener(this);

    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeExchangeCompleteListener(this);
    }

    @Override
    public void notifyExchangeComplete() {

    }
}
