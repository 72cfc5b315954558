// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by the registry: only what Xiaopeng calls.
package com.github.mikephil.charting.data;

/**
 * The data of a line chart: one data set per line.
 */
public class LineData extends ChartData<LineDataSet> {

    public void addDataSet(LineDataSet dataSet) {
        // Adds null too; the library skips null and updates min and max.
        mDataSets.add(dataSet);
    }
}
