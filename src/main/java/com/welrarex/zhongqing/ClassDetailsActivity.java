package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.ClassDetails;
import com.welrarex.fragment.Head;

/**
 * 班级详情：Head 加 ClassDetails（课程、考试、通讯录、交流四页）。
 * Opened with the String extras "class_id", "class_title", "time" and "from_activity"; the pages
 * read "class_id" from this activity's intent.
 */
public class ClassDetailsActivity extends BaseActivity {

	private ClassDetails mClassDetails;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mClassDetails = new ClassDetails();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mClassDetails;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		// 标题显示班级名称
		String title = getIntent().getStringExtra("class_title");
		// Set on every start, so it applies again after returning to this screen. Without the
		// extra, a fixed title is shown.
		mHead.mTitle.setText(title != null ? title : "班级详情");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
