// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * One line of a line chart.
 */
public class LineDataSet extends DataSet<Entry> {

    public enum Mode {
        HORIZONTAL_BEZIER
    }

    private boolean mDrawCircles = true;
    private Mode mMode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
