package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;

/**
 * 下拉刷新的ListView：列表在顶部时下拉露出头部，拉过头部高度后松开进入刷新状态，
 * 刷新结束调用 onRefreshComplete 收起头部
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    // 头部收起
    private static final int DONE = 10000;
    // 下拉中，松开不刷新
    private static final int PULL_TO_REFRESH = 10001;
    // 下拉超过头部高度，松开刷新
    private static final int RELEASE_TO_REFRESH = 10002;
    // 正在刷新
    protected static final int REFRESHING = 10003;
    // 手指移动距离与头部拉出距离之比
    private static final int RATIO = 2;

    protected LayoutInflater mInflater;
    /**
     * One of DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH or REFRESHING.
     */
    protected int mState = DONE;

    private View mHeaderView;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    private int mHeaderHeight;
    private int mFirstVisibleItem;
    private boolean mIsRecorded;
    private float mStartY;
    private OnRefreshListener mOnRefreshListener;

    /**
     * 进入刷新状态时的回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        mHeaderView = mInflater.inflate(R.layout.pull_to_refresh_list_view_header, this, false);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_list_view_progress);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_list_view_text);
        // The header is measured before any layout to learn its natural height.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderHeight = mHeaderView.getMeasuredHeight();
        // A top padding of minus the header height hides the header completely.
        setHeaderTopPadding(-mHeaderHeight);
        // Added as a non-selectable header, so it takes list position 0.
        addHeaderView(mHeaderView, null, false);
        // The list listens to its own scrolling to know when row 0 is first. Replacing this
        // listener stops pull tracking.
        setOnScrollListener(this);
    }

    private void setHeaderTopPadding(int top) {
        mHeaderView.setPadding(mHeaderView.getPaddingLeft(), top, mHeaderView.getPaddingRight(), mHeaderView.getPaddingBottom());
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case PULL_TO_REFRESH:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderText.setText("松开刷新");
                break;
            case REFRESHING:
                mHeaderProgress.setVisibility(View.VISIBLE);
                mHeaderText.setText("正在刷新...");
                // While refreshing, the header is pinned fully open.
                setHeaderTopPadding(0);
                break;
            case DONE:
            default:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderText.setText("下拉刷新");
                setHeaderTopPadding(-mHeaderHeight);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded only when the list is at its top.
                if (mFirstVisibleItem == 0) {
                    mIsRecorded = true;
                    mStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower down starts tracking once the list reaches the top.
                if (!mIsRecorded && mFirstVisibleItem == 0) {
                    mIsRecorded = true;
                    mStartY = ev.getY();
                }
                // While refreshing, moves are ignored until onRefreshComplete is called.
                if (mIsRecorded && mState != REFRESHING) {
                    // Example: the finger moves 200 px and the header is 80 px. Distance is 100,
                    // which is 80 or more, so the state is RELEASE_TO_REFRESH with top padding 20.
                    int distance = (int) ((ev.getY() - mStartY) / RATIO);
                    if (distance > 0) {
                        setState(distance >= mHeaderHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
                        setHeaderTopPadding(distance - mHeaderHeight);
                        // Keeps the header at the top while its padding grows.
                        setSelection(0);
                    } else if (mState != DONE) {
                        setState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release past the header height refreshes. ACTION_CANCEL counts as a
                // release.
                if (mState == RELEASE_TO_REFRESH) {
                    // The state is set before the callback, so the header is already pinned open
                    // when onRefresh runs.
                    setState(REFRESHING);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                } else if (mState == PULL_TO_REFRESH) {
                    setState(DONE);
                }
                mIsRecorded = false;
                break;
        }
        // The event always reaches ListView, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        // Collapses the header and allows pulling again.
        setState(DONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
