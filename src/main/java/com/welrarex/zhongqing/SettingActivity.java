/*
 * Builds the settings screen from a Head and a Setting fragment made in interfaceControlRoom,
 * which createHeadView and createBodyView then return (null before it runs). onStart sets the
 * head's state and its title each time the screen starts, and onClick only defers to BaseActivity.
 */
package com.welrarex.zhongqing;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Setting;

/**
 * 系统设置：Head 加 Setting。Setting casts its activity to this class.
 */
public class SettingActivity extends BaseActivity {

	private Setting mSetting;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mSetting = new Setting();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mSetting;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 5);
		mHead.mTitle.setText("系统设置");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
