// Small replacement for SlidingMenu's SlidingMenu view, written for this app: the content (above) fills the view and the menu (behind) is shown over its left part on toggle().
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private View mContent;
    private View mMenu;
    private int mMode = LEFT;
    private int mBehindOffset = 0;
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mShadowWidth = 0;
    private int mShadowDrawableRes = 0;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * The part of the content, in pixels of the dimen resource, that stays uncovered on the
     * right while the menu is shown.
     */
    public void setBehindOffsetRes(int resID) {
        mBehindOffset = getContext().getResources().getDimensionPixelSize(resID);
        if (mMenu != null) {
            ((LayoutParams) mMenu.getLayoutParams()).rightMargin = mBehindOffset;
            mMenu.requestLayout();
        }
    }

    /**
     * Stored only; no swipe opens the menu in this stub, unlike SlidingMenu.
     */
    public void setTouchModeAbove(int i) {
        mTouchModeAbove = i;
    }

    /**
     * Stored only; no shadow is drawn, unlike SlidingMenu.
     */
    public void setShadowWidthRes(int resId) {
        mShadowWidth = getContext().getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        mShadowDrawableRes = resId;
    }

    /** Shows the menu if it is hidden, hides it if it is shown. */
    public void toggle() {
        if (mMenu == null) {
            return;
        }
        // Shows or hides at once, with no slide, unlike SlidingMenu.
        mMenu.setVisibility(mMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The activity's content (above view), filling this view. */
    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        detach(content);
        addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The menu (behind view), hidden until toggle(). */
    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        detach(menu);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = mBehindOffset;
        menu.setVisibility(View.GONE);
        addView(menu, params);
    }

    public View getMenu() {
        return mMenu;
    }

    /** While the menu is shown, a touch on the uncovered part of the content closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMenu != null && mMenu.getVisibility() == View.VISIBLE
                && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() >= mMenu.getRight()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMenu != null && mMenu.getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                toggle();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
