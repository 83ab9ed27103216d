/*
 * Builds, in code, a control overlay for a MyVideoView. The bottom bar holds play/pause, the
 * elapsed time, a seek bar scaled 0–1000, the total time and a full-screen button, and a title bar
 * at the top appears only in full-screen mode. setMediaPlayer places the overlay over the video
 * and calls show(). show() starts a refresh runnable that repeats once a second and schedules a
 * hide after three seconds; hide() and detaching cancel both. While the seek bar is being dragged
 * both runnables are stopped, and playback seeks as the thumb moves.
 */
package com.example.asdasdasd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * MyVideoView的控制条,盖在视频上方:底部是播放/暂停、进度条、时间和全屏按钮,
 * 全屏时顶部还有一条标题栏。点击视频显示控制条,3秒后自动隐藏。
 */
public class MediaController extends FrameLayout {

	/**
	 * Milliseconds the bars stay up after the latest show(); each show() restarts this count.
	 */
	private static final int DEFAULT_TIMEOUT = 3000;

	/**
	 * Null until setMediaPlayer or attachTo runs; every method that reads it returns early or
	 * keeps the zero display while it is null.
	 */
	private MyVideoView mPlayer;
	private final LinearLayout mControls;// 全屏时的顶部标题栏
	private final TextView mTitle;
	private final LinearLayout mBottomBar;
	private final ImageButton mPauseButton;
	private final ImageButton mFullButton;
	private final TextView mCurrentTime;
	private final TextView mEndTime;
	private final SeekBar mProgress;

	private GetImageButton mGetImageButton;
	/**
	 * True between show() and hide(). It keeps show() from redoing the visibility changes, lets
	 * isvisible() reveal the title bar at once, and mShowProgress reposts itself only while it is
	 * set.
	 */
	private boolean mShowing;
	/**
	 * True while a finger is on the seek bar; setProgress then leaves the bar and labels alone so
	 * the thumb is not pulled back to the playing position.
	 */
	private boolean mDragging;
	/**
	 * Set by isvisible() and cleared by nonvisible(); show() reveals the top title bar only while
	 * it is set.
	 */
	private boolean mFullScreen;
	/**
	 * onProgressChanged reads this flag on every drag, so a new value governs seeking straight
	 * away; setProgressVisible only greys the bar out to match it.
	 */
	private boolean mCanSeek = true;// 是否可以拖动进度
	private boolean mProgressShown = true;// 是否显示进度条

	/**
	 * 全屏相关的控件交给调用者设置点击事件:全屏按钮、全屏时的顶部标题栏和其中的标题
	 */
	public interface GetFullButton {
		void getimagebutton(ImageButton imagebutton, LinearLayout controls, TextView title);
	}

	/**
	 * 点击播放/暂停按钮时回调:true为开始播放(在开始之前回调),false为暂停
	 */
	public interface GetImageButton {
		void getimagebutton(boolean b);
	}

	public MediaController(Context context) {
		super(context);

		mControls = new LinearLayout(context);
		mControls.setOrientation(LinearLayout.HORIZONTAL);
		mControls.setGravity(Gravity.CENTER_VERTICAL);
		mControls.setBackgroundColor(0x99000000);
		mControls.setPadding(dp(12), dp(8), dp(12), dp(8));
		// Stays GONE until show() runs in full-screen mode, or isvisible() runs while the bars are
		// up.
		mControls.setVisibility(View.GONE);
		mTitle = new TextView(context);
		mTitle.setTextColor(Color.WHITE);
		mTitle.setTextSize(16);
		mTitle.setSingleLine(true);
		mControls.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mControls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

		mBottomBar = new LinearLayout(context);
		mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
		mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
		mBottomBar.setBackgroundColor(0x99000000);
		// Hidden until the first show(), which setMediaPlayer triggers.
		mBottomBar.setVisibility(View.GONE);

		mPauseButton = new ImageButton(context);
		mPauseButton.setBackgroundColor(Color.TRANSPARENT);
		// Starts on the play icon; updatePausePlay switches it to pause whenever the player
		// reports that it is playing.
		mPauseButton.setImageResource(android.R.drawable.ic_media_play);
		mPauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doPauseResume();
			}
		});
		mBottomBar.addView(mPauseButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		mCurrentTime = newTimeView(context);
		mBottomBar.addView(mCurrentTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		mProgress = new SeekBar(context);
		// The bar counts thousandths of the duration rather than milliseconds, so a video of any
		// length maps onto 0–1000; setProgress and onProgressChanged both convert on this scale.
		mProgress.setMax(1000);
		mProgress.setOnSeekBarChangeListener(mSeekListener);
		// Width 0 with weight 1 gives the seek bar whatever width the buttons and time labels
		// leave.
		mBottomBar.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		mEndTime = newTimeView(context);
		mBottomBar.addView(mEndTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		mFullButton = new ImageButton(context);
		mFullButton.setBackgroundColor(Color.TRANSPARENT);
		mFullButton.setImageResource(android.R.drawable.ic_menu_zoom);
		// 只有设置了GetFullButton(能切换全屏)时才显示
		mFullButton.setVisibility(View.GONE);
		mBottomBar.addView(mFullButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Both time labels share this style and start out showing 00:00.
	 */
	private TextView newTimeView(Context context) {
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(12);
		tv.setPadding(dp(4), 0, dp(4), 0);
		tv.setText(stringForTime(0));
		return tv;
	}

	/**
	 * Rounds to the nearest pixel: at density 2.75, dp(8) = (int)(22.0 + 0.5) = 22 and dp(12) =
	 * (int)(33.0 + 0.5) = 33.
	 */
	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 设置要控制的视频,并显示控制条
	 */
	public void setMediaPlayer(MyVideoView player) {
		mPlayer = player;
		attachTo(player);
		show();
	}

	/**
	 * The full-screen button becomes visible only when this callback is supplied. The views are
	 * handed over at once, and the listeners the caller sets are the only click handling the
	 * button gets.
	 */
	public void setGetImageButton(GetFullButton getFullButton) {
		mFullButton.setVisibility(View.VISIBLE);
		getFullButton.getimagebutton(mFullButton, mControls, mTitle);
	}

	/**
	 * May be null, meaning no callback; doPauseResume checks for that before calling it.
	 */
	public void setGetImageButton(GetImageButton getImageButton) {
		mGetImageButton = getImageButton;
	}

	/** 进入全屏:控制条显示时一起显示顶部标题栏 */
	public void isvisible() {
		// If the bars are hidden, only the flag changes, and the next show() reveals the title
		// bar.
		mFullScreen = true;
		if (mShowing) {
			mControls.setVisibility(View.VISIBLE);
		}
	}

	/** 退出全屏:不再显示顶部标题栏 */
	public void nonvisible() {
		mFullScreen = false;
		mControls.setVisibility(View.GONE);
	}

	/** 是否允许拖动进度,setProgressVisible()时生效 */
	public void setIsvisible(boolean isvisible) {
		mCanSeek = isvisible;
	}

	/** 是否显示进度条,setProgressVisible()时生效 */
	public void setVisible(boolean visible) {
		mProgressShown = visible;
	}

	/** 按setIsvisible/setVisible的设置更新进度条 */
	public void setProgressVisible() {
		// INVISIBLE rather than GONE keeps the bar's weighted slot, so the time labels do not
		// shift when it is hidden.
		mProgress.setEnabled(mCanSeek);
		mProgress.setVisibility(mProgressShown ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 把控制条放到视频所在的布局中,盖在视频上,并由它控制这个视频
	 */
	void attachTo(MyVideoView video) {
		mPlayer = video;
		ViewParent videoParent = video.getParent();
		// Does nothing when the video is not yet in a ViewGroup, or when the overlay already sits
		// in that same parent, so repeated calls do not add it twice.
		if (!(videoParent instanceof ViewGroup) || getParent() == videoParent) {
			return;
		}
		// A view can have only one parent and addView throws otherwise, so the overlay first
		// leaves its old one.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		ViewGroup parent = (ViewGroup) videoParent;
		// Adding at index + 1 puts the overlay right after the video in drawing order, so it draws
		// on top of it.
		int index = parent.indexOfChild(video);
		if (parent instanceof FrameLayout) {
			parent.addView(this, index + 1, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else if (parent instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// With no id the ALIGN rules cannot name the video, and the overlay simply fills the
			// whole RelativeLayout.
			if (video.getId() != View.NO_ID) {
				params.addRule(RelativeLayout.ALIGN_LEFT, video.getId());
				params.addRule(RelativeLayout.ALIGN_TOP, video.getId());
				params.addRule(RelativeLayout.ALIGN_RIGHT, video.getId());
				params.addRule(RelativeLayout.ALIGN_BOTTOM, video.getId());
			}
			parent.addView(this, index + 1, params);
		} else {
			// 其他布局中把视频放进一个FrameLayout,控制条盖在上面
			ViewGroup.LayoutParams videoParams = video.getLayoutParams();
			// The new frame takes the video's old slot and layout params, so the surrounding
			// layout keeps the same size and position for it.
			parent.removeView(video);
			FrameLayout frame = new FrameLayout(getContext());
			frame.addView(video, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			frame.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			parent.addView(frame, index, videoParams);
		}
	}

	public void show() {
		if (!mShowing) {
			mBottomBar.setVisibility(View.VISIBLE);
			if (mFullScreen) {
				mControls.setVisibility(View.VISIBLE);
			}
			mShowing = true;
		}
		// Refreshes the time, bar and icon immediately instead of waiting for the first tick.
		setProgress();
		updatePausePlay();
		// Removing before posting keeps repeated show() calls from stacking several refresh loops.
		removeCallbacks(mShowProgress);
		post(mShowProgress);
		// Each show(), including each touch, restarts the three-second timeout.
		removeCallbacks(mFadeOut);
		postDelayed(mFadeOut, DEFAULT_TIMEOUT);
	}

	public void hide() {
		mBottomBar.setVisibility(View.GONE);
		mControls.setVisibility(View.GONE);
		mShowing = false;
		// Both runnables are cancelled so neither acts on the hidden bars.
		removeCallbacks(mShowProgress);
		removeCallbacks(mFadeOut);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN reshows the bars. Returning true consumes the whole gesture, so views
		// underneath, including the video, do not receive it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			show();
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// The posted runnables would otherwise still run after the view has left its window.
		removeCallbacks(mShowProgress);
		removeCallbacks(mFadeOut);
		super.onDetachedFromWindow();
	}

	/**
	 * The callback gets false after pausing but true before starting. show() then updates the icon
	 * and restarts the timeout.
	 */
	private void doPauseResume() {
		if (mPlayer == null) {
			return;
		}
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
			if (mGetImageButton != null) {
				mGetImageButton.getimagebutton(false);
			}
		} else {
			if (mGetImageButton != null) {
				mGetImageButton.getimagebutton(true);
			}
			mPlayer.start();
		}
		show();
	}

	private void updatePausePlay() {
		boolean playing = mPlayer != null && mPlayer.isPlaying();
		mPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause
				: android.R.drawable.ic_media_play);
	}

	/**
	 * Returns the position in ms, or 0 when there is no player or a drag is in progress. Example:
	 * 90 000 ms of 360 000 ms gives 1000 * 90000 / 360000 = 250. The long multiply avoids int
	 * overflow once the position passes about 2 147 483 ms, roughly 35.8 minutes.
	 */
	private int setProgress() {
		if (mPlayer == null || mDragging) {
			return 0;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		// When the duration is zero or negative the thumb stays where it is, but the labels still
		// update; stringForTime clamps negatives, so they show 00:00.
		if (duration > 0) {
			mProgress.setProgress((int) (1000L * position / duration));
		}
		// The buffer percentage (0–100) times 10 lands on the same scale: 45% becomes 450.
		mProgress.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mEndTime.setText(stringForTime(duration));
		mCurrentTime.setText(stringForTime(position));
		return position;
	}

	/**
	 * Negative times show as zero, and the hour field appears only from one hour up: 3 725 000 ms
	 * becomes 1:02:05, and 65 000 ms becomes 01:05. Locale.US keeps ASCII digits on every device
	 * locale.
	 */
	private static String stringForTime(int timeMs) {
		int totalSeconds = Math.max(timeMs, 0) / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	/**
	 * Posted by show() and cancelled by hide(), by detaching and by the start of a drag.
	 */
	private final Runnable mFadeOut = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	/**
	 * Reposts itself every second only while the bars show and no drag is in progress; once it
	 * stops, show() or the end of a drag starts it again.
	 */
	private final Runnable mShowProgress = new Runnable() {
		@Override
		public void run() {
			setProgress();
			updatePausePlay();
			if (mShowing && !mDragging) {
				postDelayed(this, 1000);
			}
		}
	};

	private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// Stops both runnables so the bars neither fade nor have the thumb moved mid-drag;
			// onStopTrackingTouch restarts them through show().
			mDragging = true;
			removeCallbacks(mShowProgress);
			removeCallbacks(mFadeOut);
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
			// The refresh loop's setProgress calls arrive with fromUser false, so they never cause
			// a seek.
			if (!fromUser || !mCanSeek || mPlayer == null) {
				return;
			}
			// Converts back from thousandths: progress 250 on a 360 000 ms video gives 90 000 ms.
			// The seek happens on every move, not only when the thumb is released.
			int newPosition = (int) ((long) mPlayer.getDuration() * progress / 1000L);
			mPlayer.seekTo(newPosition);
			mCurrentTime.setText(stringForTime(newPosition));
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Cleared before show() so the setProgress call inside show() updates the bar again.
			mDragging = false;
			show();
		}
	};
}
