/*
 * A pull-to-refresh list that also shows a footer and asks a listener for more items when the user
 * scrolls to the end. onScroll decides when to load and sets mIsLoadingMore, which blocks further
 * requests until onLoadMoreComplete or onLoadComplete clears it. The footer's text and spinner
 * follow the last network status given to setLoadMoreStatus, and setLoadMoreVisibility adds or
 * removes the footer using that status.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

public class PullAndLoadListView extends PullToRefreshListView {
    /**
     * Holds the last state from onScrollStateChanged; loading starts only while this is not idle,
     * so onScroll calls made while the list is not being scrolled never trigger it.
     */
    private int mCurrentScrollState;
    private OnLoadMoreListener mOnLoadMoreListener;

    protected TextView mLabLoadMore;
    private ProgressBar mProgressBarLoadMore;

    /**
     * True from a triggered load until onLoadMoreComplete; this guards against repeated requests
     * while scrolling continues.
     */
    private boolean mIsLoadingMore = false;
    protected HttpResponseCode networkStatus = HttpResponseCode.HTTPRESPONSE_UNKNOWN;
    private Context mContext;

    private RelativeLayout mFooterView;

    public PullAndLoadListView(Context context) {
        super(context);
        initView(context);
    }

    public PullAndLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullAndLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){

        mContext = context;
        // The footer is inflated without being attached and is added once here;
        // setLoadMoreVisibility later removes or re-adds it.
        mFooterView = (RelativeLayout) mInflater.inflate(R.layout.load_more_footer, this, false);
        mLabLoadMore = (TextView) mFooterView.findViewById(R.id.load_more_lab_view);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(R.id.load_more_progressBar);
        addFooterView(mFooterView);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
       mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (mOnLoadMoreListener != null) {
            // When every row fits on screen there is nothing to scroll to, so the spinner is
            // hidden and no load starts.
            if (visibleItemCount == totalItemCount){
                mProgressBarLoadMore.setVisibility(View.GONE);
                return;
            }

            // Example: first 10, visible 5, total 15 gives 15 >= 15, so the end is reached; with
            // first 9 the sum is 14 and nothing happens. Loading also waits while a refresh is
            // running.
            boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
            if (!mIsLoadingMore && loadMore && mState != REFRESHING && mCurrentScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
                mIsLoadingMore = true;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Redraws every visible row once scrolling stops.
            view.invalidateViews();
        }

        mCurrentScrollState = scrollState;
        super.onScrollStateChanged(view, scrollState);
    }


    public void onLoadMore() {
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        if (mIsLoadingMore) {
            mIsLoadingMore = false;
            mProgressBarLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both a load-more and a pull refresh in one call.
     */
    public void onLoadComplete(){
        onLoadMoreComplete();
        this.onRefreshComplete();
    }

    public void setLoadMoreVisibility(boolean visible){

        if (visible){
            // Re-adds the footer only when none is attached, so showing it again after a hide does
            // not add a second copy.
            if (getFooterViewsCount() == 0){
                addFooterView(mFooterView);
            }

            mFooterView.setVisibility(View.VISIBLE);
            mLabLoadMore.setVisibility(View.VISIBLE);
            // The spinner shows only when the last status was OK; on a timeout or unknown status
            // only the message label is visible.
            if (networkStatus != HttpResponseCode.HTTPRESPONSE_OK){
                mProgressBarLoadMore.setVisibility(View.GONE);
            }else {
                mProgressBarLoadMore.setVisibility(View.VISIBLE);
            }

        }else {

            mFooterView.setVisibility(View.GONE);
            mLabLoadMore.setVisibility(View.GONE);
            mProgressBarLoadMore.setVisibility(View.GONE);

            if (getFooterViewsCount() > 0)
                this.removeFooterView(mFooterView);
        }

    }

    public int loadMoreVisibility(){
        return mFooterView.getVisibility();
    }

    /**
     * Stores the status for setLoadMoreVisibility and sets the footer text: timeout and OK get
     * their own strings, and any other code falls to the unknown message. The spinner is shown
     * only for OK.
     */
    public void setLoadMoreStatus(HttpResponseCode respCode){
        networkStatus= respCode;
        mProgressBarLoadMore.setVisibility(View.GONE);

        if (respCode == HttpResponseCode.HTTPRESPONSE_TIMEOUT) {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.network_timeout));
        } else if (respCode == HttpResponseCode.HTTPRESPONSE_OK) {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.loading));
            mProgressBarLoadMore.setVisibility(View.VISIBLE);
        } else {
            mLabLoadMore.setText(mContext.getResources().getString(R.string.network_unKnow));
        }
    }


}
