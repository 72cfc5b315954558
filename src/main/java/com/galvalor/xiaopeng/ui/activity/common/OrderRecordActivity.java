/*
 * Shows the user's exchange records as a paged list with pull-to-refresh and load-more. Requests
 * go through GoodsListHandler with the current page and limit. Results come back as an otto
 * HttpResultEvent to httpResult, which either replaces or extends mData. page is the state shared
 * by the refresh, load-more and result paths: refresh resets it to 1, load-more increments it
 * before requesting, and a failed load-more steps it back. The contact button asks the handler to
 * join a QQ group.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.OrderRecordBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.common.OrderRecordListAdapter;
import com.galvalor.xiaopeng.ui.logic.user.GoodsListHandler;
import com.galvalor.xiaopeng.utils.DensityUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录页面
 */

public class OrderRecordActivity extends BaseActivity{

    /**
     * 1-based page number of the most recent request; httpResult reads it to decide between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Page size; a reply shorter than this is taken as the last page.
     */
    private int limit = 10;


    private RecyclerView mOrderRecordRecyclerView;
    //下拉刷新
    private SwipeRefreshLayout mOrderSwipeRefreshLayout;
    private OrderRecordListAdapter mAdapter;
    private List<OrderRecordBean> mData;

    private TextView mBtnContactService;

    private GoodsListHandler mHandler;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "兑换记录");

        mData = new ArrayList<OrderRecordBean>();

        mOrderSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.order_list_swipeLayout);
        mOrderRecordRecyclerView = (RecyclerView) this.findViewById(R.id.order_record_RecyclerView);
        mBtnContactService = (TextView) this.findViewById(R.id.tvBtn_contact_service);

        mBtnContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加qq群
                mHandler.joinQQ();
            }
        });


        mAdapter = new OrderRecordListAdapter(R.layout.order_record_list_item, mData);
        mOrderRecordRecyclerView.setLayoutManager(new LinearLayoutManager((this)));
        //设置recycleView间隔线
        mOrderRecordRecyclerView.addItemDecoration(new RecyclerViewItemDecoration
                .Builder(this)
                .color("#F2F2F2")
                .thickness(DensityUtil.dip2px(this,10.0f))
                .lastLineVisible(true)
                .create());

        //设置加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before the request, so a reply with page > 1 is appended; on failure
                // httpResult steps it back.
                page++;
                mHandler.getMyExchangeList(page,limit);
            }
        },mOrderRecordRecyclerView);


        mOrderRecordRecyclerView.setAdapter(mAdapter);


        mOrderSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新禁用上拉加载更多
                mAdapter.setEnableLoadMore(false);
                page = 1;
                mHandler.getMyExchangeList(page,limit);
            }
        });

        // First load of page 1; the spinner is turned on by hand because no pull started it.
        mHandler.getMyExchangeList(page,limit);
        mOrderSwipeRefreshLayout.setRefreshing(true);
    }

    @Subscribe public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "GoodsListHandler_get_exchange_list":
                // The spinner stops for every reply, success or failure.
                mOrderSwipeRefreshLayout.setRefreshing(false);
                if(state){
                    List<OrderRecordBean> data = (List<OrderRecordBean>)object;
                    // page 1 (first load or refresh) replaces the list; any later page is
                    // appended.
                    if(page == 1){
                        //第一次加载数据
                        mData = data;
                    }
                    else {
                        //上拉加载更多
                        mData.addAll(data);
                    }

                    mAdapter.setNewData(mData);

                    // Example with limit 10: page 2 returning 7 items ends load-more, while 10
                    // items marks this load complete and allows another.
                    if(data.size() < limit){
                        //没有更多数据
                        mAdapter.loadMoreEnd(false);
                    }
                    else {
                        //本次加载完成
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }

                break;

        }
    }

    @Override public int getContentViewId() {
        return R.layout.activity_order_record;
    }

    @Override protected void initDependencies() {
        // The handler is created here, and initViews uses it, so this must run before initViews.
        mHandler = new GoodsListHandler(this);
    }

    @Override protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

}
