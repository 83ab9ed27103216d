/*
 * Builds a course screen from a header fragment and a body fragment handed to BaseActivity.
 * interfaceControlRoom creates both, so the two create methods return null until it has run.
 * onStart then applies header state 6 and gives the header's right image a share icon, but hides
 * it.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.VisualizationCourse;

public class VisualizationCourseActivity extends BaseActivity {

	private Head mHead;
	private VisualizationCourse mVisualizationCourse;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mVisualizationCourse = new VisualizationCourse();

	}

	@Override
	public Fragment createHeadView() {

		return mHead;
	}

	@Override
	public Fragment createBodyView() {

		return mVisualizationCourse;
	}

	@Override
	protected void onStart() {

		super.onStart();
		setHeadState(mHead, 6);
		mHead.right_image.setImageResource(R.drawable.visual_share);
		mHead.right_image.setVisibility(View.GONE);
		getIntent().getStringExtra("id");

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

	}

	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}

}
