/*
 * Lays out up to nine image views in a grid of equal cells. setImagesData rebuilds the children
 * and picks the row and column counts. onMeasure derives the cell width from the available width,
 * the column count and the gap, and the cell height from the ratio. onLayout places each child by
 * its index. The adapter supplies image loading and click handling.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 九宫格图片控件，最多显示9张。
 * 样式0（宫格）：固定3列；
 * 样式1（填充）：1张占满一行，2张各占半行，4张两行两列，其余3列。
 * 每格高度 = 格宽 × 图片高宽比。
 */
public class MyNineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;
    private static final int STYLE_GRID = 0;
    private static final int STYLE_FILL = 1;

    /**
     * The style is only read in setImagesData, so set it before calling setImagesData. Changing it
     * later does not recompute the rows and columns.
     */
    private int mShowStyle = STYLE_GRID;
    private float mImageSizeRatio = 1f;
    /**
     * Space between cells in pixels, used both horizontally and vertically.
     */
    private int mGap;
    private int mRowCount;
    private int mColumnCount;
    private int mGridWidth;
    private int mGridHeight;

    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImagesData;

    public MyNineGridImageView(Context context) {
        this(context, null);
    }

    public MyNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to whole pixels for the current display density.
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * 图片高宽比（高 / 宽）
     */
    public void setImageSizeRatio(float ratio) {
        mImageSizeRatio = ratio;
        // Cell height depends on the ratio, so a new measure pass is requested.
        requestLayout();
    }

    /**
     * 0：宫格样式，1：填充样式
     */
    public void setShowStyle(int showStyle) {
        mShowStyle = showStyle;
        requestLayout();
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        // Set this before setImagesData, because images are only displayed if an adapter is
        // present during that call. Clicks check for the adapter later, when they happen.
        mAdapter = adapter;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        mImagesData = list;
        // A null list is treated as empty, and anything past nine items is ignored.
        int count = list == null ? 0 : Math.min(list.size(), MAX_SIZE);
        if (count == 0) {
            mRowCount = 0;
            mColumnCount = 0;
        } else if (mShowStyle == STYLE_FILL && count < 3) {
            mRowCount = 1;
            mColumnCount = count;
        } else if (mShowStyle == STYLE_FILL && count == 4) {
            mRowCount = 2;
            mColumnCount = 2;
        } else {
            // Rounds up to whole rows of three: 3 gives 1 row, 5 gives (5 + 2) / 3 = 2 rows, and 9
            // gives 3 rows.
            mRowCount = (count + 2) / 3;
            mColumnCount = 3;
        }
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        // The click gets the full list, including any items beyond the nine shown.
                        mAdapter.onItemImageClick(getContext(), imageView, index, mImagesData);
                    }
                }
            });
            addView(imageView);
            if (mAdapter != null) {
                mAdapter.onDisplayImage(getContext(), imageView, list.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // With no images, only the vertical padding is reported as height.
        if (mColumnCount > 0) {
            int totalWidth = width - getPaddingLeft() - getPaddingRight();
            // Example: a 300 px width, no padding, a 12 px gap and 3 columns give (300 - 24) / 3 =
            // 92 px per cell. Integer division drops any remainder.
            mGridWidth = (totalWidth - mGap * (mColumnCount - 1)) / mColumnCount;
            mGridHeight = (int) (mGridWidth * mImageSizeRatio);
            int widthSpec = MeasureSpec.makeMeasureSpec(mGridWidth, MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(mGridHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(widthSpec, heightSpec);
            }
            // Rows of cells plus the gaps between them. Two rows of 92 px with a 12 px gap give
            // 196 px.
            height = mGridHeight * mRowCount + mGap * (mRowCount - 1);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Children exist only after setImagesData has set mColumnCount above zero, so the
            // division has a nonzero divisor.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridWidth + mGap) * column;
            int top = getPaddingTop() + (mGridHeight + mGap) * row;
            // Every child gets the same cell size from the last measure pass.
            getChildAt(i).layout(left, top, left + mGridWidth, top + mGridHeight);
        }
    }
}
