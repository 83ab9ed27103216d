/*
 * A SwipeRefreshLayout subclass that adds no behaviour, so layouts can refer to it by this class
 * name.
 */
package com.welrarex.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局（support库SwipeRefreshLayout），在布局文件中使用
 */
public class MySwipRefreshLayout extends SwipeRefreshLayout {

    public MySwipRefreshLayout(Context context) {
        super(context);
    }

    /**
     * The constructor that takes attributes is the one used when the view is inflated from XML.
     */
    public MySwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
