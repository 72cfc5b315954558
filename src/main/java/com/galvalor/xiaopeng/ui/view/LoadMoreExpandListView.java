/*
 * Extends ExpandListView with a footer row that asks for the next page when a user scroll or fling
 * reaches the end of the list, or when the footer is tapped. init inflates and adds the footer,
 * then registers this object as its own scroll listener through super, so an outside listener set
 * later is only stored and passed each event. mIsLoadingMore guards the scroll path from
 * onLoadMore until onLoadMoreComplete. setLoadMoreStatus and setLoadMoreVisibility let callers
 * show network state in the footer's label and spinner.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

public class LoadMoreExpandListView extends ExpandListView implements AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Last state passed to onScrollStateChanged. onScroll loads more only while it is not
     * SCROLL_STATE_IDLE, that is, during a touch scroll or a fling.
     */
    private int mCurrentScrollState;
    protected RelativeLayout mFooterView;
    protected ProgressBar mProgressBarLoadMore;
    protected LayoutInflater mInflater;
    /**
     * Set when a load starts and cleared only by onLoadMoreComplete. While it is true, scrolling
     * to the end does not call onLoadMore again.
     */
    protected boolean mIsLoadingMore = false;
    private Context mContext = null;

    private OnLoadMoreListener mOnLoadMoreListener;
    private AbsListView.OnScrollListener mOnScrollListener;
    protected TextView mLabLoadMore;
    /**
     * Last status given to setLoadMoreStatus. It starts as unknown, so setLoadMoreVisibility keeps
     * the spinner hidden until HTTPRESPONSE_OK has been reported.
     */
    protected HttpResponseCode networkStatus = HttpResponseCode.HTTPRESPONSE_UNKNOWN;

    /**
     * Subclasses may return another layout, but its root must be a RelativeLayout holding a
     * TextView load_more_lab_view and a ProgressBar load_more_progressBar, because init casts and
     * uses them.
     */
    protected int getFootViewResId() {
        return R.layout.load_more_footer;
    }

    public LoadMoreExpandListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Run by each constructor. The footer is inflated against this list to get its layout params
     * but is not attached; addFooterView places it. Registering through super matters, because the
     * override of setOnScrollListener below only stores a delegate.
     */
    protected void init(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(getFootViewResId(), this, false);
        mLabLoadMore = (TextView) mFooterView.findViewById(R.id.load_more_lab_view);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progressBar);
        addFooterView(mFooterView);
        mLabLoadMore.setOnClickListener(this);
        mFooterView.setOnClickListener(this);
        super.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is set before onLoadMore checks footer visibility, so a tap on a hidden footer
        // still leaves it set until onLoadMoreComplete. A tap also ignores any load already
        // running.
        mIsLoadingMore = true;
        onLoadMore();

    }

    public LoadMoreExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * This view keeps its own load-more handling. The given listener is only stored, and onScroll
     * and onScrollStateChanged pass each event to it first.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (mOnLoadMoreListener != null) {
            // The counts include the footer. If everything fits on screen, say 5 rows plus the
            // footer with 6 of 6 visible, there is nothing to scroll, so the label and spinner are
            // hidden and no load starts.
            if (visibleItemCount == totalItemCount) {
                mProgressBarLoadMore.setVisibility(View.GONE);
                mLabLoadMore.setVisibility(View.GONE);
            } else {
                // True once the last item is in view: first 10 with 8 visible and a total of 18
                // gives 18 >= 18.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                Log.e("tmq", "" + "firstVisibleItem:" + firstVisibleItem + ";" + "mIsLoadingMore:" + mIsLoadingMore + ";" + "loadMore:" + loadMore);
                if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
                    onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCurrentScrollState = scrollState;

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * While the footer is not visible this does nothing and does not call the listener. Otherwise
     * it shows the spinner and sets the guard before the callback runs.
     */
    public void onLoadMore() {
        if (mFooterView.getVisibility() == View.VISIBLE) {
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
            mIsLoadingMore = true;
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * Must follow every page load; otherwise the guard stays set and scrolling never starts
     * another load.
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    public void setLoadMoreVisibility(boolean visibility) {
        if (mFooterView == null) {
            mFooterView = (RelativeLayout) mInflater.inflate(getFootViewResId(), this, false);
        }
        if (visibility) {
            // getFooterViewsCount counts every footer of the list, so this add and the removal
            // below assume this footer is the only one.
            if (getFooterViewsCount() == 0) {
                addFooterView(mFooterView);
            }
            mFooterView.setVisibility(View.VISIBLE);
            mLabLoadMore.setVisibility(View.VISIBLE);
            // 网络返回正常则显示动画
            if (networkStatus != HttpResponseCode.HTTPRESPONSE_OK) {
                mProgressBarLoadMore.setVisibility(View.GONE);
            } else {
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
            }
        } else {
            mFooterView.setVisibility(View.GONE);
            mLabLoadMore.setVisibility(View.GONE);
            mProgressBarLoadMore.setVisibility(View.GONE);
            if (getFooterViewsCount() > 0) {
                removeFooterView(mFooterView);
            }
        }
    }

    /**
     * Returns a View visibility constant such as View.VISIBLE or View.GONE, not a boolean.
     */
    public int loadMoreVisibility() {
        return mFooterView.getVisibility();
    }

    public void setLoadMoreText(String text) {
        mLabLoadMore.setText(text);
    }

    /**
     * 设置加载更多是否可点击
     */
    public void setLoadMoreClick(boolean isClick) {
        // setOnClickListener makes a view clickable, so setClickable runs after it for isClick to
        // take effect.
        mLabLoadMore.setOnClickListener(this);
        mFooterView.setOnClickListener(this);
        mFooterView.setClickable(isClick);
        mLabLoadMore.setClickable(isClick);
    }

    /**
     * Hides the spinner first, then picks the label: timeout text, loading text with the spinner
     * for OK, and unknown-network text for any other status, null included. Footer visibility is
     * not changed.
     */
    public void setLoadMoreStatus(HttpResponseCode status) {
        this.networkStatus = status;
        mProgressBarLoadMore.setVisibility(View.GONE);
        if (status == HttpResponseCode.HTTPRESPONSE_TIMEOUT) {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.network_timeout));
        } else if (status == HttpResponseCode.HTTPRESPONSE_OK) {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.loading));
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
        } else {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.network_unKnow));
        }
    }
}
