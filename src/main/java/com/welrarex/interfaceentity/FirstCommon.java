/*
 * Shared activity helpers. common() must run first: it stores the activity as the context that
 * startActivity later uses. For a BaseActivity it also locks portrait orientation, sets the base
 * layout, hides the action bar and fills the activity's inflater, resources and fragment manager
 * fields. ShowView and HideView only change visibility, and the three create methods all return
 * null.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.database.R;
import com.welrarex.inteface.ICommon;
import com.welrarex.util.LogUtil;

//	<!--! 基本功能，如view的显示、隐藏、打开页面、初始化页面元素等 -->
public class FirstCommon implements ICommon {
	/**
	 * Null until common() runs, so calling startActivity before it ends in a NullPointerException
	 * at con.startActivity.
	 */
	public Context con;

	@Override
	public void common(Activity activity) {
		con = activity;
		if (activity instanceof BaseActivity) {
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			// The layout is set before the action bar and fragment manager are used, so later
			// lookups in this activity find the base layout's views.
			baseActivity.setContentView(R.layout.activity_base);
			// BAse初始化启动界面
			LogUtil.i("当前sdk版本=" + Build.VERSION.SDK_INT);
			// 没有actionbar的不做处理
			if (Build.VERSION.SDK_INT > 10) {
				baseActivity.getActionBar().hide();
			}
			baseActivity.mLayoutInflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			baseActivity.mResources = con.getResources();
			// 获取fragment管理器
			baseActivity.mFragmentManager = baseActivity
					.getSupportFragmentManager();
		}
	}

	/**
	 * Sets translucent status and navigation bar flags from API 19 (KITKAT) on; on older versions
	 * it does nothing.
	 */
	private void hideNavigationBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	public void startActivity(Class activity) {
		// 跳转页面
		Intent i = new Intent(con, activity);
		con.startActivity(i);
	}

	@Override
	public void HideView(View view) {
		// GONE also frees the view's layout space, unlike INVISIBLE; ShowView undoes it with
		// VISIBLE.
		view.setVisibility(View.GONE);
	}

	@Override
	public void ShowView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public Fragment createHeadView() {
		// When passed to FirstLink.link, a null fragment leaves that container untouched.
		return null;
	}

	@Override
	public Fragment createBodyView() {
		return null;
	}

	@Override
	public Fragment createFootView() {
		return null;
	}
}
