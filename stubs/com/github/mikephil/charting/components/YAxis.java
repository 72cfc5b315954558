// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right) of a line chart.
 */
public class YAxis extends ComponentBase {

    private float mAxisMinimum = Float.NaN;

    public void setAxisMinimum(float min) {
        // Only stores the value; the library also flags the minimum as custom.
        mAxisMinimum = min;
    }
}
