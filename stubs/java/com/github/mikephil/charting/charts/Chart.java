// Small replacement for MPAndroidChart 2.1's Chart, the base of LineChart and PieChart, written for this app: the data, description, no-data text, legend and kept animation durations that both charts have.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;

public abstract class Chart<D> extends View {

    protected D mData;
    protected String mDescription = "Description";
    protected String mNoDataText = "No chart data available.";
    protected final Legend mLegend = new Legend();
    protected int mAnimationMillisX;
    protected int mAnimationMillisY;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public D getData() {
        return mData;
    }

    public void setData(D data) {
        mData = data;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** The chart is drawn at once; the durations are only kept. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationMillisX = durationMillisX;
        mAnimationMillisY = durationMillisY;
        invalidate();
    }

    /** The no-data text in the middle, and a second line under it when there is one. */
    protected void drawNoData(Canvas canvas, String secondLine) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(247, 189, 51));
        mPaint.setTextSize(dp(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (!TextUtils.isEmpty(mNoDataText)) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
        }
        if (!TextUtils.isEmpty(secondLine)) {
            canvas.drawText(secondLine, getWidth() / 2f, getHeight() / 2f + dp(18), mPaint);
        }
    }

    /** The description in the bottom right corner. */
    protected void drawDescription(Canvas canvas) {
        if (!TextUtils.isEmpty(mDescription)) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(9));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - dp(10), getHeight() - dp(4), mPaint);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
