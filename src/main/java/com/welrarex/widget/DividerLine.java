/*
 * Item decoration that reserves size pixels on the right and/or bottom of every item and paints
 * filled rectangles into that space. getItemOffsets and onDraw both consult drawBottom and
 * drawRight, so the reserved gap and the painted line always agree.
 */
package com.welrarex.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView分割线：VERTICAL（纵向列表）在每个条目下方画横线，HORIZONTAL（横向列表）在条目右侧画竖线；
 * grid为true时（网格）横线和竖线都画
 */
public class DividerLine extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mode;
    private final boolean grid;
    private final Paint paint = new Paint();
    /** 线宽（像素） */
    private int size = 1;

    /**
     * @param mode VERTICAL或HORIZONTAL
     * @param grid 是否为网格（横竖线都画）
     */
    public DividerLine(int mode, boolean grid) {
        this.mode = mode;
        this.grid = grid;
        paint.setColor(0xffdddddd);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    private boolean drawBottom() {
        // Grid mode needs both lines. A mode value other than the two constants draws nothing
        // unless grid is true.
        return grid || mode == VERTICAL;
    }

    private boolean drawRight() {
        return grid || mode == HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets apply only to the right and bottom. For example, size 2 in grid mode gives
        // (0,0,2,2), which pushes each item 2px away from its right and lower neighbours.
        outRect.set(0, 0, drawRight() ? size : 0, drawBottom() ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Bounds include the item's margins, so the line sits just outside the margin box,
            // inside the gap that getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (drawBottom()) {
                // In a grid the bottom line is extended by size to the right so it also covers the
                // corner where the two gaps meet. With size 2 and right 100, it spans to 102.
                c.drawRect(left, bottom, right + (drawRight() ? size : 0), bottom + size, paint);
            }
            if (drawRight()) {
                c.drawRect(right, top, right + size, bottom, paint);
            }
        }
    }
}
