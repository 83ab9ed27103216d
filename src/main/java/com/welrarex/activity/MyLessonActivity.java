/*
 * Shows the "我的课程" screen as a header fragment above a MyLesson body fragment; onStart applies
 * header state 4 through BaseActivity and then hides the right-hand text, so this screen offers no
 * edit action and onClick only passes clicks on to BaseActivity.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyLesson;

public class MyLessonActivity extends BaseActivity {

	private MyLesson mLesson;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mLesson = new MyLesson();
		mHead = new Head();

	}

	@Override
	public Fragment createHeadView() {// 头部布局
		return mHead;
	};

	@Override
	public Fragment createBodyView() {
		return mLesson;
	};

	@Override
	protected void onStart() {
		super.onStart();
		// 对头部填充数据
		setHeadState(mHead, 4);
		mHead.right_text.setVisibility(View.GONE);
		mHead.mTitle.setText("我的课程");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
