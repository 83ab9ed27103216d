/*
 * Builds the password-recovery screen for BaseActivity: interfaceControlRoom creates a Head and a
 * GotBackPassWord body, returned by createHeadView and createBodyView. onStart titles the head and
 * hides its back and right controls. It also routes the body's next button to this activity's
 * onClick and hands P_Num, CAPTCHA and next to isComplete2Argument.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.GotBackPassWord;
import com.welrarex.fragment.Head;

public class GotBackPasswordActivity extends BaseActivity {

	private Head mHead;
	private GotBackPassWord mGotBackPassWordContent;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mGotBackPassWordContent = new GotBackPassWord();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mGotBackPassWordContent;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// After BaseActivity handles the click, the next button opens ResetPassWordActivity; other
		// ids do nothing here.
		switch (view.getId()) {
		case R.id.gobackpassword_next:
			startActivity(ResetPassWordActivity.class);
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		mHead.mTitle.setText(getResources().getString(R.string.gotback_password));
		mHead.mGoback.setVisibility(View.GONE);
		mHead.right_text.setVisibility(View.GONE);
		// This activity's onClick receives the next button's taps.
		mGotBackPassWordContent.next.setOnClickListener(this);
		mGotBackPassWordContent.isComplete2Argument(mGotBackPassWordContent.P_Num, mGotBackPassWordContent.CAPTCHA, mGotBackPassWordContent.next);
	}

}
