// Small replacement for MPAndroidChart 2.1's Entry, written for this app: one value at an x index.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Final, with no setters, unlike MPAndroidChart's Entry.
     */
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        this.mVal = val;
        this.mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
