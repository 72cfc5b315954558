/*
 * Gives grid items offsets so that the gaps between columns come out equal.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;

    /**
     * @param spanCount   列数
     * @param spacing     间距 (px)
     * @param includeEdge 四周边缘是否也留出间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column is taken from the adapter position, which assumes items fill rows left to
        // right with one span each.
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // With edges, a column's right offset plus the next column's left offset always add up
            // to spacing. For example, 3 columns and 30px give lefts 30, 20, 10 and rights 10, 20,
            // 30, so every gap and both outer sides are 30. Integer division can round this by a
            // pixel.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, 3 columns and 30px give lefts 0, 10, 20 and rights 20, 10, 0. That
            // leaves 30 between columns and nothing at the sides, and only rows after the first
            // get a top gap.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
