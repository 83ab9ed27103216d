// Small replacement for MPAndroidChart 2.1's LineChart, written for this app: a view that draws the lines of its LineData with x labels, a left y axis and a legend (no touch gestures, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws the data sets of its LineData in one pass of onDraw as lines with circles, x labels,
 * evenly spaced left y labels and a legend; unlike MPAndroidChart's LineChart, it neither animates
 * nor reacts to touch.
 */
public class LineChart extends Chart<LineData> {

    private static final int Y_LABEL_COUNT = 6;

    private String mNoDataTextDescription;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The drag, highlight, pinch and scale flags and the touch flag are stored but never read in
     * this stub, so setting them changes nothing, unlike MPAndroidChart, where they turn those
     * gestures on and off.
     */
    private boolean mDragEnabled = true;
    private boolean mDrawGridBackground = true;
    private boolean mHighlightEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mScaleEnabled = true;
    private boolean mTouchEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The chart is drawn at once; the duration is only kept. */
    public void animateY(int durationMillis) {
        mAnimationMillisY = durationMillis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!hasEntries()) {
            drawNoData(canvas, mNoDataTextDescription);
            return;
        }
        List<String> xVals = mData.getXVals();
        List<LineDataSet> sets = mData.getDataSets();
        float labelTextSize = dp(10);

        // y range
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int xCount = xVals == null ? 0 : xVals.size();
        for (LineDataSet set : sets) {
            for (Entry e : set.getYVals()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
                xCount = Math.max(xCount, e.getXIndex() + 1);
            }
        }
        if (mAxisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        if (max == min) {
            max = min + 1f;
        }
        max += (max - min) * 0.1f;

        // content area
        mPaint.setTextSize(labelTextSize);
        boolean drawYLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        float left = dp(10) + (drawYLabels ? mPaint.measureText(format(max)) + dp(6) : 0);
        float right = width - dp(15);
        float top = dp(10);
        float bottom = height - dp(10);
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xBottom) {
            bottom -= labelTextSize + dp(6);
        } else {
            top += labelTextSize + dp(6);
        }
        float legendHeight = 0;
        if (mLegend.isEnabled()) {
            legendHeight = Math.max(dp(mLegend.getTextSize()), dp(mLegend.getFormSize())) + dp(mLegend.getYOffset()) + dp(4);
            bottom -= legendHeight;
        }
        if (!TextUtils.isEmpty(mDescription)) {
            bottom -= dp(4);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // vertical grid lines and x labels
        float stepX = xCount > 1 ? (right - left) / (xCount - 1) : 0;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xCount; i++) {
            float x = xCount > 1 ? left + i * stepX : (left + right) / 2f;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(1) / 2f);
                mPaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(x, top, x, bottom, mPaint);
            }
            if (xVals != null && i < xVals.size() && xVals.get(i) != null && i % (mXAxis.getLabelsToSkip() + 1) == 0) {
                String label = xVals.get(i);
                float labelX = x;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mPaint.measureText(label) / 2f;
                    labelX = Math.max(half, Math.min(width - half, labelX));
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLACK);
                float labelY = xBottom ? bottom + dp(4) + labelTextSize : top - dp(4);
                canvas.drawText(label, labelX, labelY, mPaint);
            }
        }

        // y labels and axis lines
        if (drawYLabels) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Six labels are spread evenly from min to max, and no horizontal grid lines are
            // drawn. For data from 0 to 50, max becomes 55, giving the labels 0, 11, 22, 33, 44
            // and 55. MPAndroidChart instead rounds the label steps to tidy intervals and draws a
            // grid line for each label.
            for (int i = 0; i < Y_LABEL_COUNT; i++) {
                float value = min + (max - min) * i / (Y_LABEL_COUNT - 1);
                canvas.drawText(format(value), left - dp(4), yOf(value, min, max, top, bottom) + labelTextSize / 3f, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        // Only the right axis line is drawn, never its labels, unlike MPAndroidChart, where an
        // enabled right axis also shows labels.
        if (mAxisRight.isEnabled()) {
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(right, top, right, bottom, mPaint);
        }
        mPaint.setColor(mXAxis.getAxisLineColor());
        mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
        float axisY = xBottom ? bottom : top;
        canvas.drawLine(left, axisY, right, axisY, mPaint);

        // the lines and their circles
        for (LineDataSet set : sets) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getYVals()) {
                float x = xCount > 1 ? left + e.getXIndex() * stepX : (left + right) / 2f;
                float y = yOf(e.getVal(), min, max, top, bottom);
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getYVals()) {
                float x = xCount > 1 ? left + e.getXIndex() * stepX : (left + right) / 2f;
                float y = yOf(e.getVal(), min, max, top, bottom);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2f, mPaint);
                }
            }
        }

        // legend: one form and label per line
        if (mLegend.isEnabled()) {
            float formSize = dp(mLegend.getFormSize());
            float textSize = dp(mLegend.getTextSize());
            float baseline = height - dp(mLegend.getYOffset()) - (TextUtils.isEmpty(mDescription) ? 0 : dp(4));
            float centerY = baseline - textSize / 3f;
            float x = left;
            mPaint.setTextSize(textSize);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setStyle(Paint.Style.FILL);
            for (LineDataSet set : sets) {
                mPaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
                x += formSize + dp(5);
                String label = set.getLabel() == null ? "" : set.getLabel();
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x, baseline, mPaint);
                x += mPaint.measureText(label) + dp(mLegend.getXEntrySpace()) + dp(6);
            }
        }

        drawDescription(canvas);
    }

    private boolean hasEntries() {
        if (mData == null || mData.getDataSets() == null) {
            return false;
        }
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getYVals() != null && !set.getYVals().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float yOf(float value, float min, float max, float top, float bottom) {
        float fraction = (value - min) / (max - min);
        if (mAxisLeft.isInverted()) {
            return top + fraction * (bottom - top);
        }
        return bottom - fraction * (bottom - top);
    }

    private static String format(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(java.util.Locale.US, "%.1f", value);
    }
}
