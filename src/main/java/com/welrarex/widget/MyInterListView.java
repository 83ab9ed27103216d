/*
 * ListView that measures itself tall enough for all of its rows, so an enclosing ScrollView does
 * the scrolling.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在ScrollView中的列表：显示全部条目，自身不滚动
 */
public class MyInterListView extends ListView {

    public MyInterListView(Context context) {
        super(context);
    }

    public MyInterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is used because a MeasureSpec keeps its mode in the top two bits,
        // so the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
