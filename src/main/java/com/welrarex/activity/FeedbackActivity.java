/*
 * Builds the feedback screen for BaseActivity: interfaceControlRoom creates a Head and a Feedback
 * fragment, which createHeadView and createBodyView return. onStart sets the head's title from a
 * string resource, shows its back control and hides its right text.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Feedback;
import com.welrarex.fragment.Head;

public class FeedbackActivity extends BaseActivity {

	private Feedback mLogin;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mLogin = new Feedback();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mLogin;
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		mHead.mTitle.setText(mResources.getString(R.string.feedback));
		mHead.mGoback.setVisibility(View.VISIBLE);
		mHead.right_text.setVisibility(View.GONE);
	}

}
