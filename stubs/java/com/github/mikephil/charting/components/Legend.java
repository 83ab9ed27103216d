// Small replacement for MPAndroidChart 2.1's Legend, written for this app: whether and how a chart draws its legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Holds the legend settings that LineChart reads when drawing; the position, stack space and y
 * entry space are kept but never read in this stub, unlike MPAndroidChart, which uses them to lay
 * out the legend.
 */
public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public enum LegendPosition {
        BELOW_CHART_LEFT
    }

    private boolean mEnabled = true;
    private LegendForm mShape = LegendForm.SQUARE;
    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private float mFormSize = 8f;
    private float mStackSpace = 3f;
    private float mTextSize = 10f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private float mYOffset = 5f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setPosition(LegendPosition pos) {
        mPosition = pos;
    }

    /** In dp. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setStackSpace(float space) {
        mStackSpace = space;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** Space between two entries, in dp. */
    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    /** In dp. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
