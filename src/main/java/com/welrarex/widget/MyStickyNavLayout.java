/*
 * Collapses a top header above a sticky bar and a pull-to-refresh list by scrolling the whole
 * vertical layout between offset 0 and the header's height. onInterceptTouchEvent records touch
 * positions in the shared y and mLastY fields and claims upward drags while the header shows.
 * onTouchEvent then drags or flings the layout, and the list's scroll listener reads the same
 * fields when the list settles. switchHead animates to the other end position and flips
 * isTopHidden, and computeScroll feeds each frame into the clamped scrollTo; until onSizeChanged
 * runs, mTopViewHeight is 0 and every offset is pinned to 0.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.database.R;

public class MyStickyNavLayout extends LinearLayout {

	private View mTop;
	private View mNav;
	private OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMaximumVelocity, mMinimumVelocity;
	/**
	 * Upper bound of this layout's scroll offset, taken from the header's measured height in
	 * onSizeChanged.
	 */
	private int mTopViewHeight;
	public PullToRefreshListView mFrameLayout;
	public ListViewListener listViewListener;
	private ListView listview;
	/**
	 * Latest touch y stored by onInterceptTouchEvent; the list's scroll listener compares it with
	 * mLastY to get the gesture direction, while onTouchEvent uses a local of the same name.
	 */
	private float y;
	private float mLastY;
	private boolean mDragging;
	private boolean isTopHidden;

	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	private boolean mIsScrollToUp = false;

	public MyStickyNavLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		mScroller = new OverScroller(context);
		mVelocityTracker = VelocityTracker.obtain();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMaximumVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();
		mMinimumVelocity = ViewConfiguration.get(context)
				.getScaledMinimumFlingVelocity();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTop = findViewById(R.id.slideshowView);
		mNav = findViewById(R.id.first_layout);
		mFrameLayout = (PullToRefreshListView) findViewById(R.id.framelayout);
		getlistView(mFrameLayout);
		mNav.setVisibility(View.VISIBLE);
		listview = mFrameLayout.getRefreshableView();
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				Log.i("", "scrollState:" + scrollState);
				// Positive dy means the last intercepted touch lay below the down point; e.g. down
				// at 500 and last move at 620 gives 120.
				float dy = y - mLastY;
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (dy < 0) {
						if (!isTopHidden) {
						}
					}
					// When the list comes to rest after a downward gesture with the header hidden
					// and its first row in view, the header is scrolled back in.
					if (dy > 0) {
						if (isTopHidden) {
								if (listview.getFirstVisiblePosition() == 0) {
									Log.i("", "滚动到了顶部=" + isTopHidden);
									switchHead();
								}
						}
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					mFrameLayout.setMode(PullToRefreshBase.Mode.BOTH);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				return;
			}

		});

	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mTopViewHeight = mTop.getMeasuredHeight();
		// With the header scrolled fully away, the bar and list fill the view exactly: a 1000px
		// layout with a 100px bar gets a 900px list, and at offset 300 (a 300px header) they span
		// 300..1300 of the content.
		mFrameLayout.getLayoutParams().height = this.getMeasuredHeight()
				- mNav.getMeasuredHeight();
	}

	/**
	 * 触摸事件用在TOP上
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mVelocityTracker.addMovement(event);
		// 第三项可见时不处理滑动
		if (listview.getLastVisiblePosition() == 2) {
			return super.onTouchEvent(event);
		}

		int action = event.getAction();
		float y = event.getY();
		float dy = y - mLastY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_DOWN");
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mVelocityTracker.clear();
			mLastY = y;
			// Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture coming to
			// this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_MOVE");
			if (!mDragging && Math.abs(dy) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				// An upward finger gives negative dy and a larger offset; scrollBy goes through
				// the overridden scrollTo, so the offset stays within 0..mTopViewHeight.
				scrollBy(0, (int) (-dy));
				mLastY = y;
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_CANCEL");
			mDragging = false;
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			break;
		case MotionEvent.ACTION_UP:
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			// Velocity is in pixels per second, capped at the system maximum, and is negated
			// because an upward finger must raise the offset.
			int initialVelocity = (int) mVelocityTracker.getYVelocity();
			if (Math.abs(initialVelocity) > mMinimumVelocity) {
				fling(-initialVelocity);
			}
			// && binds tighter than ||, so any drag toggles the header, and a tap toggles it only
			// inside the bar's band for the current state. With a 300px header and a 100px bar at
			// y 300, that band is 300..400 when shown and 0..100 when hidden. switchHead's
			// startScroll replaces a fling started just above.
			if (mDragging || y > mNav.getY()
					&& y < mNav.getY() + mNav.getMeasuredHeight()
					&& !isTopHidden) {
				switchHead();
			} else {
				if (mDragging || y > mNav.getY() - mTop.getMeasuredHeight()
						&& y < mNav.getY() + mNav.getMeasuredHeight()
								- mTop.getMeasuredHeight() && isTopHidden) {
					switchHead();
				}
			}
			mVelocityTracker.clear();
			mDragging = false;
			break;

		}

		return super.onTouchEvent(event);
	}

	private void fling(int velocityY) {
		mScroller.fling(0, getScrollY(), // start
				0, velocityY, // velocities
				0, 0, // x
				0, mTopViewHeight // y
				);

		invalidate();

	}

	private void switchHead() {
		if (isTopHidden) {
			mScroller.startScroll(0, getScrollY(), 0, -getScrollY(), 1000);
			invalidate();
			isTopHidden = false;
			mNav.setVisibility(View.VISIBLE);
			mFrameLayout.setPullToRefreshEnabled(true);
		} else {
			mScroller.startScroll(0, getScrollY(), 0, mTopViewHeight
					- getScrollY(), 1000);
			invalidate();
			isTopHidden = true;
			mFrameLayout.setMode(PullToRefreshBase.Mode.BOTH);
			mFrameLayout.setPullToRefreshEnabled(false);
			mNav.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// Clamps the target to 0..mTopViewHeight and skips the superclass call when the offset
		// would not change.
		if (y < 0) {
			y = 0;
		}
		if (y > mTopViewHeight) {
			y = mTopViewHeight;
		}
		if (y != getScrollY()) {
			super.scrollTo(x, y);
		}
	}

	/**
	 * 拦截touch事件  用在整体
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int action = event.getAction();
		y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:			
			Log.i("",
					"****************************************************");
			mLastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = y - mLastY;
			if (mNav.getVisibility() != View.VISIBLE) {
				Log.i("", "一条被隐藏了");
			}else{
				if (listview.getLastVisiblePosition() != 2) {
					Log.i("", "listview.getLastVisiblePosition()="
							+ listview.getLastVisiblePosition());
					if (dy < 0) {
						if (!isTopHidden) {
							// Claims an upward drag while the header shows, so onTouchEvent
							// scrolls the layout for the rest of the gesture.
							return true;
						}
					}
					if (dy > 0) {
						if (isTopHidden) {
							// A downward move with the header hidden starts the show animation
							// without intercepting, so the list still receives the event.
							switchHead(); 
						}
					}
				}
				
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	public interface ListViewListener{
		public void getlistView(PullToRefreshListView refreshListView);
	}
	public void setlistView(ListViewListener listener){
		listViewListener = listener; 
	}
	public PullToRefreshListView getlistView(PullToRefreshListView view){
		return view;
	}
}
