/*
 * Keeps one controller for this video view. Setting a controller attaches it to the view, and
 * swapping in a different one first calls hide() on the one it replaces.
 */
package com.example.asdasdasd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 课程视频的播放控件,配合本包的MediaController使用
 */
public class MyVideoView extends VideoView {

	private MediaController mMediaController;

	public MyVideoView(Context context) {
		super(context);
	}

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置控制条,控制条显示在视频上方
	 */
	public void setMediaController(MediaController controller) {
		// The old controller is hidden only when a different object replaces it, so passing the
		// same controller again just re-attaches it. Passing null hides the old controller and
		// leaves the view with none.
		if (mMediaController != null && mMediaController != controller) {
			mMediaController.hide();
		}
		mMediaController = controller;
		if (controller != null) {
			controller.attachTo(this);
		}
	}
}
