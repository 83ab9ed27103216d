/*
 * ScrollView that passes every scroll change to one optional listener, handing on only the new
 * vertical offset t. setOnScrollListener replaces any earlier listener, and null stops the
 * callbacks.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class CustomerScrollview extends ScrollView {

    private OnScrollListener onScrollListener;

    public CustomerScrollview(Context context) {
        super(context);
    }

    public CustomerScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scrolling behaves as in a plain ScrollView.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    /**
     * 滚动监听
     */
    public interface OnScrollListener {
        /**
         * @param scrollY 纵向滚动距离
         */
        void onScroll(int scrollY);
    }
}
