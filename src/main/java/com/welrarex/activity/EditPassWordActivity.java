/*
 * Shows the password-change screen in BaseActivity's head and body slots: interfaceControlRoom
 * creates the two fragments that createHeadView and createBodyView return.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.application.App;
import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Edit_Password;
import com.welrarex.fragment.Head;

public class EditPassWordActivity extends BaseActivity {

	private Edit_Password mEditPwd;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {

		mEditPwd = new Edit_Password();
		mHead = new Head();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mEditPwd;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Starts the application's held service again after each return from being stopped.
		startService(((App) getApplication()).intents);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the reset-password title and hidden right text are applied again
		// each time the screen returns.
		mHead.mTitle.setText(mResources.getString(R.string.reset_password));
		mHead.right_text.setVisibility(View.GONE);
	}

}
