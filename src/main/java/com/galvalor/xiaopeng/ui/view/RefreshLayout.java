/*
 * Extends SwipeRefreshLayout to colour the refresh spinner with the app's primary colour, and adds
 * a call for ending a load-more.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.galvalor.xiaopeng.R;

/**
 * 下拉刷新布局，刷新圈使用应用主色。
 * 下拉刷新和列表底部“加载更多”结束时都要收起刷新圈
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the primary colour is used for the spinner.
        setColorSchemeResources(R.color.primary);
    }

    /**
     * 加载更多结束
     */
    public void loadMoreComplete() {
        // Hides the spinner in the same way as ending a pull-to-refresh.
        setRefreshing(false);
    }
}
