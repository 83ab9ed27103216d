/*
 * Horizontal scroller that builds its row from an adapter. initDatas asks the adapter for every
 * item view, adds each view to one container, and wires each click to the listener with that
 * item's index. The listener is read at click time, so it may be set before or after initDatas.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的图片列表（如相关课程）：initDatas时把适配器的每一项横向排开，点击某项回调其位置
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /** 放条目的横向容器：布局文件中的第一个子ViewGroup，没有时自动创建 */
    private ViewGroup mContainer;
    private OnItemClickListener mOnItemClickListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initDatas(HorizontalScrollViewAdapter adapter) {
        // The container is resolved once and reused. Later calls only rebuild its children.
        if (mContainer == null) {
            // A ViewGroup first child from the layout file is used as is. Otherwise a horizontal
            // LinearLayout is added, because a HorizontalScrollView can host only one direct
            // child.
            if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
                mContainer = (ViewGroup) getChildAt(0);
            } else {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                mContainer = layout;
            }
        }
        mContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds a fresh view for every position
            // and nothing is recycled.
            View view = adapter.getView(i, null, mContainer);
            // The index is copied into a final local so each click handler reports its own
            // position.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, position);
                    }
                }
            });
            mContainer.addView(view);
        }
        // Scrolls back to the start so new data is not shown at the old scroll offset.
        scrollTo(0, 0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }
}
