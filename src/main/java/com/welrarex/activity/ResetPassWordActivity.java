/*
 * Shows the reset-password screen as a header fragment over a Feedback body fragment. onStart
 * takes the title from the reset_password string and hides both the back control and the
 * right-hand text. onClick is empty and does not call BaseActivity's handler, so clicks routed to
 * this activity do nothing.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Feedback;
import com.welrarex.fragment.Head;

public class ResetPassWordActivity extends BaseActivity {

	private Head mHead;

	private Feedback mLogin;

	@Override
	protected void interfaceControlRoom() {
		mLogin = new Feedback();
		mHead = new Head();

	}

	@Override
	public Fragment createHeadView() {// 头部布局
		return mHead;
	};

	@Override
	public Fragment createBodyView() {
		return mLogin;
	};

	@Override
	protected void onStart() {
		super.onStart();
		mHead.mTitle.setText(mResources.getString(R.string.reset_password));
		mHead.mGoback.setVisibility(View.GONE);
	    mHead.right_text.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

	}

}
