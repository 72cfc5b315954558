// Stand-in for RecyclerViewDecoration (com.arjinmc.recyclerviewdecoration), not served by the registry: only what Xiaopeng calls.
package com.arjinmc.recyclerviewdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of one color and thickness (px) under each row of a vertical list; under the last row
 * only when {@code lastLineVisible}.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mThickness;
    private final boolean mLastLineVisible;

    private RecyclerViewItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mThickness = builder.mThickness;
        mLastLineVisible = builder.mLastLineVisible;
    }

    private boolean hasLine(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return mLastLineVisible || position != parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent) ? mThickness : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mThickness, mPaint);
            }
        }
    }

    public static class Builder {
        private int mColor = Color.LTGRAY;
        private int mThickness = 1;
        private boolean mLastLineVisible;

        public Builder(Context context) {
        }

        /** Color as "#RRGGBB" or "#AARRGGBB". */
        public Builder color(String color) {
            mColor = Color.parseColor(color);
            return this;
        }

        public Builder thickness(int thickness) {
            mThickness = thickness;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            mLastLineVisible = visible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
