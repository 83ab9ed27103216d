// Small replacement for MPAndroidChart 2.1's PieChart, written for this app: a view that draws one slice per value of its PieData in the set's colours, with an optional hole (no touch rotation, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;
import java.util.Locale;

/**
 * Draws the single PieDataSet of its PieData as ring slices that start at the rotation angle, with
 * a hole, a see-through circle and each slice's value and label; unlike MPAndroidChart's PieChart,
 * it draws no legend and no center text, and it neither rotates on touch nor animates.
 */
public class PieChart extends Chart<PieData> {

    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    /**
     * The drag friction, the center text flag and the rotation flag are stored but never read in
     * this stub; in MPAndroidChart they govern touch rotation and whether the center text is
     * shown.
     */
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mHoleTransparent = false;
    private float mHoleRadius = 50f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private int mTransparentCircleAlpha = 100;
    private int mTransparentCircleColor = Color.WHITE;
    private float mTransparentCircleRadius = 55f;
    private boolean mUsePercentValues = false;
    private Easing.EasingOption mEasing;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
        invalidate();
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setHoleColorTransparent(boolean enable) {
        mHoleTransparent = enable;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    /** Angle of the first slice's start, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    /** Slice values are written as their percentage of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    /**
     * The duration and easing are only kept and the pie is drawn at once, unlike MPAndroidChart,
     * which grows the slices over the duration.
     */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimationMillisY = durationMillis;
        mEasing = easing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null || set.getYVals() == null || set.getYVals().isEmpty()) {
            drawNoData(canvas, null);
            return;
        }
        List<Entry> entries = set.getYVals();
        List<Integer> colors = set.getColors();
        float total = 0;
        for (Entry e : entries) {
            total += Math.abs(e.getVal());
        }

        float left = getPaddingLeft() + dp(mExtraLeft);
        float top = getPaddingTop() + dp(mExtraTop);
        float right = width - getPaddingRight() - dp(mExtraRight);
        float bottom = height - getPaddingBottom() - dp(mExtraBottom);
        if (!TextUtils.isEmpty(mDescription)) {
            bottom -= dp(12);
        }
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float holeRadius = mDrawHole ? radius * mHoleRadius / 100f : 0f;

        // slices: a ring from the hole to the edge (a full disc without a hole)
        if (total > 0) {
            float ringWidth = radius - holeRadius;
            float mid = holeRadius + ringWidth / 2f;
            RectF oval = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(ringWidth);
            float angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                float sweep = Math.abs(entries.get(i).getVal()) / total * 360f;
                float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
                if (sweep > 0) {
                    mPaint.setColor(colors == null || colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
                    canvas.drawArc(oval, angle + space / 2f, sweep - space, false, mPaint);
                }
                angle += sweep;
            }
        }

        // hole and the see-through circle around it
        if (mDrawHole) {
            float transparentRadius = radius * mTransparentCircleRadius / 100f;
            if (transparentRadius > holeRadius) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(transparentRadius - holeRadius);
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, (holeRadius + transparentRadius) / 2f, mPaint);
                mPaint.setAlpha(255);
            }
            if (!mHoleTransparent) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, holeRadius, mPaint);
            }
        }

        // each slice's label and value in its middle
        if (total > 0) {
            List<String> xVals = mData.getXVals();
            float textRadius = mDrawHole ? (holeRadius + radius) / 2f : radius * 0.6f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            float angle = mRotationAngle;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float sweep = Math.abs(e.getVal()) / total * 360f;
                if (sweep > 0) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    float x = cx + (float) (textRadius * Math.cos(middle));
                    float y = cy + (float) (textRadius * Math.sin(middle));
                    float value = mUsePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                    canvas.drawText(String.format(Locale.US, "%.1f", value), x, y, mPaint);
                    int xIndex = e.getXIndex();
                    if (xVals != null && xIndex >= 0 && xIndex < xVals.size() && !TextUtils.isEmpty(xVals.get(xIndex))) {
                        canvas.drawText(xVals.get(xIndex), x, y + dp(14), mPaint);
                    }
                }
                angle += sweep;
            }
        }

        drawDescription(canvas);
    }
}
