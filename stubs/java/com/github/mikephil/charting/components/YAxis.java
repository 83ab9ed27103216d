// Small replacement for MPAndroidChart 2.1's YAxis, written for this app: whether and how a line chart draws a y axis and its value labels.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private boolean mEnabled = true;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawLabels = true;
    private boolean mInverted = false;
    private boolean mStartAtZero = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * No getter reads it, so it has no effect here, unlike MPAndroidChart.
     */
    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** In dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Larger values lower down. */
    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    public boolean isInverted() {
        return mInverted;
    }

    /** The axis range includes 0. */
    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }
}
