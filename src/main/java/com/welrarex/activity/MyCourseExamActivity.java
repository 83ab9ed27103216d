/*
 * Exam screen: interfaceControlRoom() creates a Head title and an Exam body for BaseActivity. On
 * each onStart the head is set to state 5 and titled 我的考试, and clicks pass straight to
 * BaseActivity.onClick.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Exam;
import com.welrarex.fragment.Head;

public class MyCourseExamActivity extends BaseActivity {

	private Exam mExam;
	public Head mHead;
	@Override
	protected void interfaceControlRoom() {
		mExam = new Exam();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
	
		return mExam;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		mHead.mTitle.setText("我的考试");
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
