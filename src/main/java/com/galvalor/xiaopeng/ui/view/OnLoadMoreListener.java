/*
 * Callback a list invokes when it needs the next page loaded.
 */
package com.galvalor.xiaopeng.ui.view;

public interface OnLoadMoreListener {
    /**
     * 执行加载更多
     */
    void onLoadMore();
}
