// Stand-in for RecyclerViewDecoration (com.arjinmc.recyclerviewdecoration), not served by the registry: only what Xiaopeng calls.
package com.arjinmc.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves {@code marginHorizontal} px between columns and {@code marginVertical} px between rows
 * (a list is a grid of one column); the outer edges get no space.
 */
public class RecyclerViewSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mMarginHorizontal;
    private final int mMarginVertical;

    private RecyclerViewSpaceItemDecoration(Builder builder) {
        mMarginHorizontal = builder.mMarginHorizontal;
        mMarginVertical = builder.mMarginVertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // each column gives up the same width, so the cells stay equal
        outRect.left = column * mMarginHorizontal / spanCount;
        outRect.right = mMarginHorizontal - (column + 1) * mMarginHorizontal / spanCount;
        outRect.top = position >= spanCount ? mMarginVertical : 0;
        outRect.bottom = 0;
    }

    public static class Builder {
        private int mMarginHorizontal;
        private int mMarginVertical;

        public Builder(Context context) {
        }

        public Builder marginHorizontal(int margin) {
            mMarginHorizontal = margin;
            return this;
        }

        public Builder marginVertical(int margin) {
            mMarginVertical = margin;
            return this;
        }

        public RecyclerViewSpaceItemDecoration create() {
            return new RecyclerViewSpaceItemDecoration(this);
        }
    }
}
