/*
 * FrameLayout subclass with the three standard view constructors, so it can be declared in layout
 * XML as a container. It adds no behaviour of its own.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图的容器（在布局文件中使用）
 */
public class SlideShowView extends FrameLayout {

    public SlideShowView(Context context) {
        super(context);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
