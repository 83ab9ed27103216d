/*
 * ScrollView subclass that keeps standard ScrollView behaviour and declares a nested callback
 * interface that takes a vertical scroll offset.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 顶部悬浮效果所用的ScrollView
 */
public class TopFloatScrollView extends ScrollView {

    /**
     * The constructors only pass through to ScrollView, so inflation with attributes and a default
     * style works as for a plain ScrollView.
     */
    public TopFloatScrollView(Context context) {
        super(context);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopFloatScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
