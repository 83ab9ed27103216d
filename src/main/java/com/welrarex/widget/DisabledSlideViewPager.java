/*
 * ViewPager whose finger swiping is off until setPagingEnabled(true). Only touch handling is
 * gated, so setCurrentItem still changes pages.
 */
package com.welrarex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动翻页的ViewPager：默认禁止滑动，setPagingEnabled(true)后可滑动；
 * setCurrentItem不受影响
 */
public class DisabledSlideViewPager extends ViewPager {

    private boolean isPagingEnabled = false;

    public DisabledSlideViewPager(Context context) {
        super(context);
    }

    public DisabledSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled this returns false without calling super, so the pager neither
        // consumes the touch nor starts a drag.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false also leaves touches to the child pages instead of intercepting them as a
        // swipe.
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
