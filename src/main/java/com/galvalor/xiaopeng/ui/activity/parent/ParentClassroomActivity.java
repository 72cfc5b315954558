/*
 * Lists parent lecture articles page by page, with pull-to-refresh and load-more, fetched through
 * ParentClassroomHandler. Each request sends the current page and limit. The answer returns on the
 * event bus to httpResult, which replaces the list for page 1 and appends for later pages. Tapping
 * an item opens its URL and title through the handler. page is the only paging state, and both
 * listeners and httpResult change it.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.NewsBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.parent.ParentNewsAdapter;
import com.galvalor.xiaopeng.ui.logic.parent.ParentClassroomHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长讲堂页面
 */
public class ParentClassroomActivity extends BaseActivity {
    private ParentNewsAdapter mAdapter;
    private ParentClassroomHandler mHandler;
    private List<NewsBean> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Page numbers start at 1, and each request asks for limit items (5).
     */
    private int page = 1;
    private int limit = 5;
    private SwipeRefreshLayout mOrderSwipeRefreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_classroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "家长讲堂");
        mOrderSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.order_list_swipeLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.parent_classroom_RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ParentNewsAdapter(R.layout.view_parent_news_guide_item, mData);

        mOrderSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs so the two requests don't
                // overlap. httpResult switches it back on after a failure.
                mAdapter.setEnableLoadMore(false);
                page = 1;
                mHandler.getMoreArticle(page, limit); // 获取家长讲堂的页面
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request. httpResult rolls it back if the request
                // fails.
                page++;
                mHandler.getMoreArticle(page, limit);
            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到该文章详情页面
                // 通过url加载该页面
                String url = mData.get(position).url;
                String titleName = mData.get(position).title;
                mHandler.startWebActivity(url, titleName);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // First load, for page 1.
        mHandler.getMoreArticle(page, limit);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "ParentClassroomHandler_get_more_article":
                progressDialogEnd();
                if (state) {
                    List<NewsBean> data = (List<NewsBean>) object;
                    // Page 1 replaces the list reference and stops the refresh spinner. Later
                    // pages append to the existing list.
                    if (page == 1) {
                        mData = data;
                        mOrderSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        mData.addAll(data);
                    }
                    mAdapter.setNewData(mData);
                    // An empty page ends load-more. Passing false keeps the end-of-list footer
                    // visible.
                    if (data.size() <= 0) {
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    mOrderSwipeRefreshLayout.setRefreshing(false);
                    // Example: if page 3 fails, page goes back to 2, so the next load-more asks
                    // for page 3 again. A failure on page 1 only stops the spinner.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                    }
                    mAdapter.setEnableLoadMore(true);
                }
                break;
        }
    }

    @Override
    protected void initDependencies() {
        mHandler = new ParentClassroomHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
