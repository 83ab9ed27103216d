/*
 * Login screen built from a Head title fragment and a Login body fragment, which BaseActivity gets
 * through createHeadView() and createBodyView(). Both are created in interfaceControlRoom().
 * onStart() then hides the head's back arrow and right text and routes the forgot-password and
 * right-text clicks to onClick.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Login;
import com.welrarex.util.DoubleClickExitHelper;
import com.welrarex.util.LogUtil;

public class LogInActivity extends BaseActivity implements View.OnClickListener {

	private Login mLogin;
	private Head mHead;
	private DoubleClickExitHelper mDoubleClick;

	String username, password;
	public static final String Tag = "LogInActivity";
	private Boolean isFromPush = false;

	@Override
	protected void interfaceControlRoom() {



		//退出应用程序。
		mDoubleClick = new DoubleClickExitHelper(this);

		mLogin = new Login();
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
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.forget_the_password:
				startActivity(GotBackPasswordActivity.class);
				break;

			case R.id.show_lesson_right_text:
				startActivity(RegisterActivity.class);
				break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		//改变title的状态
		mHead.mGoback.setVisibility(View.GONE);
		/**
		 * 忘记密码
		 */
		mLogin.forget_the_password.setOnClickListener(this);
		mHead.right_text.setVisibility(View.GONE);
		mHead.right_text.setOnClickListener(this);
		// 推送状态判断
		isFromPush = getIntent().getBooleanExtra("action_is_from_push", false);
		LogUtil.i("isFromPush =" + isFromPush);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed by returning true, so the default back handling never runs. Instead,
		// exit() is called and "activity_finish" is broadcast, which also finishes the home
		// screen.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			LogUtil.i("监听到了后退事件。。。");
			exit();
			sendBroadcast(new Intent("activity_finish"));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void quitFullScreen() {

		final WindowManager.LayoutParams attrs = getWindow().getAttributes();

		// Clears FLAG_FULLSCREEN by masking it out of the window attributes' flags, then drops
		// FLAG_LAYOUT_NO_LIMITS as well.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setAttributes(attrs);

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

	}

	public Boolean getIsFromPush() {
		return isFromPush;
	}

	public void setIsFromPush(Boolean isFromPush) {
		this.isFromPush = isFromPush;
	}
}
