/*
 * A ListView that measures itself tall enough to hold all its rows, so a surrounding scroll view
 * scrolls it as one piece.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 评论列表：在ScrollView中使用时显示全部条目，自身不滚动
 */
public class CommentListView extends ListView {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不受限制，显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size is shifted right by 2 because a measure spec keeps its mode in the top two
        // bits; AT_MOST with this huge bound lets the list report its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
