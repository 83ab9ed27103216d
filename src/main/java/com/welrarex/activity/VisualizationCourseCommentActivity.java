/*
 * Shows a screen with a Head fragment as header and a VisualizationCourseComment fragment as body.
 * interfaceControlRoom creates both, and createHeadView and createBodyView return those same
 * instances. onStart then styles the header and sets its title from the launching intent.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.VisualizationCourseComment;

public class VisualizationCourseCommentActivity extends BaseActivity {

	private Head mHead ;
	private VisualizationCourseComment mVisualizationCourseComment ;
	
	@Override
	protected void interfaceControlRoom() {
		// Pans the window instead of resizing it when the soft keyboard opens, so the focused
		// input stays in view.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		mHead = new Head() ;
		mVisualizationCourseComment = new VisualizationCourseComment() ;
		
	}

	@Override
	public Fragment createHeadView() {
		return mHead ;
	}

	@Override
	public Fragment createBodyView() {
		return mVisualizationCourseComment ;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5) ;
		// getExtras() is used directly, so the launching intent must carry extras.
		mHead.mTitle.setText(getIntent().getExtras().getString("title"));
		String courseId = getIntent().getStringExtra("id") ;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
}
