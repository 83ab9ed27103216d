/*
 * Builds the learning-records screen from a Head and a MyRecord fragment made in
 * interfaceControlRoom. createHeadView and createBodyView return those fields, so they return null
 * if called before it. onStart sets the head's state and title each time the screen starts.
 */
package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyRecord;

/**
 * 学习记录：Head 加 MyRecord（在线时长、学习数据、学时统计）。
 */
public class MyRecordsActivity extends BaseActivity {

	private MyRecord mRecord;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mRecord = new MyRecord();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mRecord;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		mHead.mTitle.setText("学习记录");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
