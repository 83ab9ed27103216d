package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MessageDetailFragment;

/**
 * 消息详情：Head 加 MessageDetailFragment。
 * Opened by Message_message with the extras "fragment_title_name" (String, the title) and
 * "message_id" (int, read by the fragment).
 */
public class MessageDetailActivity extends BaseActivity {

	private MessageDetailFragment mMessageDetail;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mMessageDetail = new MessageDetailFragment();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mMessageDetail;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		// 消息详情或提醒详情
		String title = getIntent().getStringExtra("fragment_title_name");
		// Set on every start. When Message_message passes no title, the fixed "消息详情" is shown.
		mHead.mTitle.setText(title != null ? title : "消息详情");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
