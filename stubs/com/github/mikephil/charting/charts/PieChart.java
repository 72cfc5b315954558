// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A pie chart: keeps its slices and settings; a tap on a slice selects it and tells the listener.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private int mHoleColor = Color.WHITE;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private float mCenterTextSize;
    private float mCenterTextRadiusPercent = 100f;
    private Typeface mCenterTextTypeface;
    private float mCenterTextOffsetX;
    private float mCenterTextOffsetY;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize;
    private Typeface mEntryLabelTypeface;
    private boolean mUsePercentValues;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mExtraLeft;
    private float mExtraTop;
    private float mExtraRight;
    private float mExtraBottom;
    private boolean mHighlightPerTapEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    /** Index of the selected slice, -1 for none. */
    private int mHighlighted = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    /** Size in dp. */
    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp * getResources().getDisplayMetrics().density;
    }

    public void setCenterTextSizePixels(float sizePixels) {
        mCenterTextSize = sizePixels;
    }

    public void setCenterTextRadiusPercent(float percent) {
        mCenterTextRadiusPercent = percent;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        mCenterTextTypeface = typeface;
    }

    public void setCenterTextOffset(float x, float y) {
        mCenterTextOffsetX = x;
        mCenterTextOffsetY = y;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    /**
     * The size is stored as given, unlike setCenterTextSize here and unlike MPAndroidChart, which
     * converts this dp size to pixels.
     */
    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        mEntryLabelTypeface = typeface;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Space (dp) kept free around the pie. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Selects the given values; null clears the selection. The listener is not told. */
    public void highlightValues(Highlight[] highs) {
        // Only the first highlight is kept, as a slice index taken from its x; MPAndroidChart
        // keeps the whole array.
        mHighlighted = (highs == null || highs.length == 0) ? -1 : (int) highs[0].getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: dragging never turns the pie here, even with rotation enabled,
        // unlike MPAndroidChart, which rotates it with the finger.
        if (!mHighlightPerTapEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            selectAt(event.getX(), event.getY());
        }
        return true;
    }

    /** Selects the slice under (x, y); a tap beside the slices or on the selected one clears the selection. */
    private void selectAt(float x, float y) {
        float density = getResources().getDisplayMetrics().density;
        float left = mExtraLeft * density;
        float top = mExtraTop * density;
        float right = getWidth() - mExtraRight * density;
        float bottom = getHeight() - mExtraBottom * density;
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        float radius = Math.min(right - left, bottom - top) / 2f;
        double distance = Math.hypot(x - centerX, y - centerY);

        int index = -1;
        boolean inHole = mDrawHole && distance < radius * mHoleRadiusPercent / 100f;
        if (distance <= radius && !inHole) {
            double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - mRotationAngle;
            angle = ((angle % 360) + 360) % 360;
            index = sliceAt(angle);
        }

        List<PieEntry> entries = mData.getDataSet().getEntries();
        if (index < 0 || index == mHighlighted) {
            mHighlighted = -1;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlighted = index;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entries.get(index), new Highlight(index));
            }
        }
    }

    /** The slice covering the given angle (degrees from the start of the first slice), or -1. */
    private int sliceAt(double angle) {
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getY());
        }
        if (total == 0f) {
            return -1;
        }
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += Math.abs(entries.get(i).getY()) / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return entries.size() - 1;
    }
}
