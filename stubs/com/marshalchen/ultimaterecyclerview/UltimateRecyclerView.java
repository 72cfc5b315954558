// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview), not served by the registry: only what Xiaopeng calls.
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with an empty view that shows when the adapter has no
 * rows, a header row, load-more when the list is scrolled to its last row (a progress bar shows under
 * the list until the adapter's data changes), and an optional floating button.
 */
public class UltimateRecyclerView extends FrameLayout {

    /** Empty-view policy: the empty view shows under the header row, which stays visible. */
    public static final int EMPTY_KEEP_HEADER = 1;

    public RecyclerView mRecyclerView;

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final ProgressBar mLoadMoreProgress;
    private UltimateViewAdapter mAdapter;
    private LayoutInflater mInflater;
    private View mHeaderView;

    private View mEmptyView;
    private int mEmptyPolicy;
    private emptyViewOnShownListener mEmptyViewListener;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;

    private View mFloatingButton;
    private boolean mFloatingButtonDisplayed;

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The load-more indicator here is a progress bar laid over the bottom of the list;
        // UltimateRecyclerView shows the adapter's load-more view as a footer row instead.
        mLoadMoreProgress = new ProgressBar(context);
        mLoadMoreProgress.setVisibility(GONE);
        addView(mLoadMoreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!mLoadMoreEnabled || mOnLoadMoreListener == null || mLoadingMore || mAdapter == null
                || !(manager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (lastVisible >= mAdapter.getItemCount() - 1) {
            mLoadingMore = true;
            mLoadMoreProgress.setVisibility(VISIBLE);
            mOnLoadMoreListener.loadMore(mAdapter.getAdapterItemCount(), lastVisible);
        }
    }

    /** The adapter's data changed: a pending load-more is over and the empty view follows the row count. */
    private void onAdapterDataChanged() {
        mLoadingMore = false;
        mLoadMoreProgress.setVisibility(GONE);
        if (mAdapter.getAdapterItemCount() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        mAdapter = adapter;
        if (mHeaderView != null) {
            adapter.setCustomHeaderView(mHeaderView);
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onAdapterDataChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onAdapterDataChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onAdapterDataChanged();
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.removeItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    /** Scrolls so that the row at {@code position} is at the top of the list. */
    public void scrollVerticallyToPosition(int position) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void setNormalHeader(View view) {
        mHeaderView = view;
        if (mAdapter != null) {
            mAdapter.setCustomHeaderView(view);
        }
    }

    // ---- pull to refresh ----

    public void enableDefaultSwipeRefresh(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setDefaultSwipeToRefreshColorScheme(int... colorResIds) {
        mSwipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void reenableLoadmore() {
        mLoadMoreEnabled = true;
        mLoadingMore = false;
    }

    public void disableLoadmore() {
        mLoadMoreEnabled = false;
        mLoadMoreProgress.setVisibility(GONE);
    }

    // ---- empty view ----

    public void setInflater(LayoutInflater inflater) {
        mInflater = inflater;
    }

    public boolean setEmptyView(int emptyResourceId, int emptyViewPolicy) {
        return setEmptyView(emptyResourceId, emptyViewPolicy, null);
    }

    public boolean setEmptyView(int emptyResourceId, int emptyViewPolicy, emptyViewOnShownListener listener) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        LayoutInflater inflater = mInflater != null ? mInflater : LayoutInflater.from(getContext());
        mEmptyView = inflater.inflate(emptyResourceId, this, false);
        mEmptyView.setVisibility(GONE);
        addView(mEmptyView);
        mEmptyPolicy = emptyViewPolicy;
        mEmptyViewListener = listener;
        return true;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public boolean showEmptyView() {
        if (mEmptyView == null) {
            return false;
        }
        if (mEmptyView.getVisibility() != VISIBLE) {
            LayoutParams params = (LayoutParams) mEmptyView.getLayoutParams();
            if (mEmptyPolicy == EMPTY_KEEP_HEADER) {
                params.topMargin = mHeaderView != null ? mHeaderView.getHeight() : 0;
            } else {
                params.topMargin = 0;
                mSwipeRefreshLayout.setVisibility(INVISIBLE);
            }
            mEmptyView.setLayoutParams(params);
            mEmptyView.setVisibility(VISIBLE);
            if (mEmptyViewListener != null) {
                mEmptyViewListener.onEmptyViewShow(mEmptyView);
            }
        }
        return true;
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        mSwipeRefreshLayout.setVisibility(VISIBLE);
    }

    // ---- floating action button ----

    public void setDefaultFloatingActionButton(View button) {
        mFloatingButton = button;
    }

    public void displayDefaultFloatingActionButton(boolean display) {
        mFloatingButtonDisplayed = display;
        mFloatingButton.setVisibility(display ? VISIBLE : GONE);
    }

    public void showDefaultFloatingActionButton() {
        if (mFloatingButtonDisplayed) {
            mFloatingButton.setVisibility(VISIBLE);
        }
    }

    public void hideDefaultFloatingActionButton() {
        mFloatingButton.setVisibility(GONE);
    }
}
