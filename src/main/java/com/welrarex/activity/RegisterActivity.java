/*
 * Builds the register-new-user screen from a header fragment and a Register body fragment, both
 * handed to BaseActivity. onStart shows the back control, hides the right-hand text and takes the
 * title from the register_new_user string resource; no header state is applied here.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Register;

public class RegisterActivity extends BaseActivity {
	private Head mHead;
	private Register mRegister;

	@Override
	protected void interfaceControlRoom() {// 初始化数据
		mHead = new Head();
		mRegister=new Register();

	}

	@Override
	public Fragment createHeadView() {// 头部布局
		return mHead;
	};

	@Override
	public Fragment createBodyView() {
		return mRegister;
	};

	@Override
	protected void onStart() {
		super.onStart();
		//头部布局中显示为注册新用户
		mHead.mGoback.setVisibility(View.VISIBLE);
		mHead.right_text.setVisibility(View.GONE);
		mHead.mTitle.setText(mResources.getString(
				R.string.register_new_user));
	}
}
