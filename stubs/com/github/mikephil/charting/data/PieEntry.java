// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.data;

/**
 * One slice of a pie chart: its value and label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value) {
        this(value, null);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
