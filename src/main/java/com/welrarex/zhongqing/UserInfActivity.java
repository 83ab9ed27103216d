package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.User_Inf;

/**
 * 个人信息：Head 加 User_Inf（更换头像、修改密码、账号绑定）。
 */
public class UserInfActivity extends BaseActivity {

	private User_Inf mUserInf;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mUserInf = new User_Inf();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mUserInf;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		// Set on every start, including after the camera or a permission screen returns here.
		mHead.mTitle.setText("个人信息");
	}

	/**
	 * User_Inf asks for the camera permissions through the activity (request code 3), so the
	 * grant arrives here; the photo is taken by the fragment.
	 */
	@Override
	public void executeCamera() {
		mUserInf.executeCamera();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
