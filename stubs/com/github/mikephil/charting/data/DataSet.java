// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with the colours and value text style they are shown with.
 */
public abstract class DataSet<T extends Entry> {

    protected final List<T> mEntries;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected float mValueTextSize = 17f;
    protected int mValueTextColor = Color.BLACK;
    protected Typeface mValueTypeface;
    protected ValueFormatter mValueFormatter;
    protected boolean mHighlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setValueTextSize(float size) {
        // Stored as given, unlike MPAndroidChart, which converts this dp size to pixels.
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // A null formatter replaces the current one here; MPAndroidChart ignores null.
        mValueFormatter = formatter;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }
}
