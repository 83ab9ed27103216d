/*
 * Scrolls a header block out of and back into view above a bar and a pull-to-refresh list, keeping
 * the layout's offset between 0 and the header's height. onInterceptTouchEvent stores the touch
 * position in y and mLastY and may claim upward drags. onTouchEvent drags and flings the layout,
 * and the list's scroll listener uses the same fields when the list settles to hide or show the
 * header. switchHead flips isTopHidden, animates to the matching end offset through computeScroll
 * and the clamped scrollTo, and ties the list's refresh mode and the bar's visibility to that
 * state. Setting isfull turns off the drag logic in both touch handlers.
 */
package com.welrarex.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;

import com.example.asdasdasd.MediaController;
import com.example.asdasdasd.MyVideoView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.database.R;

public class MyStickyNavLayout2 extends LinearLayout {

	private View mTop;
	private View mNav;
	private OverScroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMaximumVelocity, mMinimumVelocity;
	private int mTopViewHeight;
	public PullToRefreshListView mFrameLayout;
	public ListViewListener listViewListener;
	private ListView listview;
	private float y;
	private float mLastY;
	private boolean mDragging;
	/**
	 * switchHead reads this flag to pick its direction and then flips it; getisTopHidden exposes
	 * it.
	 */
	private boolean isTopHidden;

	private int mListViewFirstItem = 0;
	private int mScreenY = 0;
	private boolean mIsScrollToUp = false;
	Context contexts;
	/**
	 * Looked up by id in onFinishInflate; while it is playing, scrolling back to the top also
	 * sends mediaController a synthetic touch.
	 */
	public MyVideoView myVideoView;
	public MediaController mediaController;
	/**
	 * When true, onTouchEvent defers to the superclass and onInterceptTouchEvent skips its move
	 * logic.
	 */
	public boolean isfull = false;
	public MyStickyNavLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		mScroller = new OverScroller(context);
		this.contexts = context;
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
		mTop = findViewById(R.id.MyStickyNavLayout_TableLayout);
		mNav = findViewById(R.id.MyStickyNavLayout_RelativeLayout);
		myVideoView = (MyVideoView)findViewById(R.id.video);
		mFrameLayout = (PullToRefreshListView) findViewById(R.id.refreshListView);
		// Refresh starts disabled, and switchHead allows pull-up refresh only while the header is
		// hidden.
		mFrameLayout.setMode(PullToRefreshBase.Mode.DISABLED);
		getlistView(mFrameLayout);
		listview = mFrameLayout.getRefreshableView();
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				Log.i("", "scrollState:" + scrollState);
				// Positive dy means the last intercepted touch lay below the down point; e.g. down
				// at 800 and last move at 650 gives -150, which hides a shown header once the list
				// goes idle.
				float dy = y - mLastY;
				switch (scrollState) {				
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (dy < 0) {
						if (!isTopHidden) {
							 switchHead();
						}
					}
					if (dy > 0) {
						if (isTopHidden) {
								if (listview.getFirstVisiblePosition() == 0) {
									if (myVideoView.isPlaying()) {
								        Log.e("",
												"滚动到了顶部=" + isTopHidden);
										DisplayMetrics dm = getResources().getDisplayMetrics(); 
										int w_screen = dm.widthPixels;
										int h_screen = dm.heightPixels;
										// The synthetic ACTION_DOWN sits at a third of the screen
										// width and a quarter of its height, e.g. (360, 480) on a
										// 1080x1920 display, with down time and event time both
										// set to now.
										mediaController
												.dispatchTouchEvent(MotionEvent
														.obtain(SystemClock
																.uptimeMillis(),
																SystemClock
																		.uptimeMillis(),
																MotionEvent.ACTION_DOWN,
																w_screen / 3,
																h_screen / 4, 0));
										myVideoView.requestFocus();
									}
									switchHead();
								}
						}
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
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
		mTopViewHeight = mTop.getMeasuredHeight();   //获得头部的高度
		mFrameLayout.getLayoutParams().height = this.getMeasuredHeight()
				- mNav.getMeasuredHeight(); //listview的高度 = 总高度 减去 导航栏的高度
	}
	
	
	/**
	 * 触摸事件用在TOP上
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mVelocityTracker.addMovement(event);
		// 第三项可见或全屏时不处理滑动
		if (listview.getLastVisiblePosition() == 2) {
			return super.onTouchEvent(event);
		}
		if (isfull) {
			return super.onTouchEvent(event);
		}
		
		int action = event.getAction();
		float y = event.getY();
		float dy = y - mLastY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_DOWN");
			if (!mScroller.isFinished()) {//判断滑动是否已经完成
				mScroller.abortAnimation();//强制完成当前滚动
			}
			mVelocityTracker.clear();//速度归零
			mLastY = y;
			// Returning true on ACTION_DOWN keeps the MOVE and UP events of this gesture coming to
			// this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_MOVE");
			if (!mDragging && Math.abs(dy) > mTouchSlop) {	//如果dy 小于最小滑动距离则不进入if里面
				mDragging = true;//判断为拖拽 
			}
			if (mDragging) {
				// An upward finger gives negative dy and a larger offset; scrollBy goes through
				// the overridden scrollTo, which clamps to 0..mTopViewHeight.
				scrollBy(0, (int) (-dy));
				mLastY = y;
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			Log.i(">>>>>>>>>>>>>>>>>>>>>>>>>>",
					"MotionEvent.ACTION_CANCEL");
			mDragging = false;//判断为非拖拽
			if (!mScroller.isFinished()) {//判断滑动是否已经完成
				mScroller.abortAnimation();//强制完成当前滚动
			}
			break;
		case MotionEvent.ACTION_UP:
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);//以1000ms为单位计算速度
			int initialVelocity = (int) mVelocityTracker.getYVelocity();//得到y方向的划动速度
			if (Math.abs(initialVelocity) > mMinimumVelocity) {//判断是否达到定义的最小速度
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
			mVelocityTracker.clear(); //滑动结束后 速度归零
			mDragging = false;
			break;

		}

		return super.onTouchEvent(event);
	}

	private void fling(int velocityY) {
		// The fling is bounded vertically between offset 0 and the header height; the caller
		// negates the velocity because an upward finger yields negative velocity.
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
			// Showing the header disables refresh and hides the bar with GONE; hiding it enables
			// pull-up refresh and shows the bar. The bar's visibility decides whether
			// onInterceptTouchEvent acts.
			mFrameLayout.setMode(PullToRefreshBase.Mode.DISABLED);
			isTopHidden = false;
			mNav.setVisibility(View.GONE);
		} else {
			mScroller.startScroll(0, getScrollY(), 0, mTopViewHeight
					- getScrollY(), 1000);
					invalidate();
			isTopHidden = true;
			mFrameLayout.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
			mNav.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {//检查当前对象是否还在移动
			scrollTo(0, mScroller.getCurrY());//移动到当前位置
			invalidate();//重绘
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		if (y < 0) {
			y = 0;
		}
		if (y > mTopViewHeight) {
			y = mTopViewHeight;
		}
		if (y != getScrollY()) {
			super.scrollTo(x, y); //移动到规定坐标
		}
	}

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
				if (!isfull) {
				// Move handling runs only while the bar is not VISIBLE, which switchHead sets when
				// it shows the header, and only while the list's last visible position is not 2.
				if (mNav.getVisibility() == View.VISIBLE) {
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
								switchHead();
							}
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
	public boolean getisTopHidden() {
		return isTopHidden;
	}
	public PullToRefreshListView getlistView(PullToRefreshListView view){
		return view;
	}
}
