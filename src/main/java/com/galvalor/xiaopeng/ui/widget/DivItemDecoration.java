/*
 * Adds a bottom gap of a fixed pixel height under each RecyclerView item, letting the list
 * background show through as a divider. An optional header at adapter position 0 gets no gap.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目之间的间隔：每个条目下方留出 divHeight 像素，露出列表背景作为分隔线
 */
public class DivItemDecoration extends RecyclerView.ItemDecoration {

    private int mDivHeight;
    private boolean mHasHead;

    /**
     * @param divHeight 间隔高度(px)
     * @param hasHead   第一个条目是否为头部(头部下方不留间隔)
     */
    public DivItemDecoration(int divHeight, boolean hasHead) {
        mDivHeight = divHeight;
        mHasHead = hasHead;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // With divHeight 10 and a header, item 0 gets 0 pixels and every later item gets 10 pixels
        // below it.
        if (mHasHead && position == 0) {
            return;
        }
        outRect.bottom = mDivHeight;
    }
}
