// Small replacement for MPAndroidChart 2.1's PieData, written for this app: the slice labels and the values of a pie chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieData {
    private final List<String> mXVals;
    private final PieDataSet mDataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.mXVals = xVals;
        this.mDataSet = dataSet;
    }

    public List<String> getXVals() {
        return mXVals;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }
}
