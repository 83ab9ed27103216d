/*
 * Base screen that every subclass runs through the same start-up. onCreate registers the activity
 * with the shared ActivityManager and lets the subclass choose its ICommon and ILink
 * implementations. It then registers crash reporting, builds the head and body fragments through
 * mCommon, joins them through mLink, and calls initData. Last, it registers a receiver that
 * finishes the activity on an "activity_finish" broadcast; onDestroy undoes both the registration
 * and the receiver. Most ICommon and ILink methods only forward to mCommon or mLink. The class
 * also provides header layout presets and runtime permission helpers, with a camera callback tied
 * to request code 3.
 */
package com.welrarex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.fragment.Head;
import com.welrarex.inteface.ICommon;
import com.welrarex.inteface.ILink;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.interfaceentity.FirstLink;
import com.welrarex.util.ActivityManager;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

public abstract class BaseActivity extends FragmentActivity implements
		ICommon, ILink, View.OnClickListener {
	/**
	 * 环境参数
	 */
	protected Bundle savedInstanceState;

	/**
	 * 获取管理器 在夹层中的每个Activity需要先取管理器，因为管理器是单例模式 由夹层去管理所有Activity
	 * 单独存储在this中，避免重复获取
	 */
	public ActivityManager manager = ActivityManager
			.getActivityManager(BaseActivity.this);

	/**
	 * 接收退出广播的接收器
	 */
	private ActivityFinishReceiver mActivityFinishReceiver;

	/**
	 * 接口实现类
	 */
	protected ICommon mCommon = new FirstCommon();
	/**
	 * Both defaults are created when the object is constructed, before onCreate runs. A subclass
	 * may replace either one in interfaceControlRoom(), which onCreate calls before any forwarding
	 * method is used.
	 */
	protected ILink mLink = new FirstLink();

	/**
	 * 系统的常量类
	 */
	public Resources mResources;
	public FragmentManager mFragmentManager;
	public LayoutInflater mLayoutInflater;
	public Context con;
	/**
	 * 初始化数据，在头部与主体连接之后调用
	 */
	public void initData(){

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters. interfaceControlRoom() must run before common() and link() so
		// that they use the subclass's implementations, and initData() runs only after the header
		// and body are linked.
		// The head and body are made anew below. The fragments that the system would restore after a
		// rotation or a restart come back without the data that their constructors gave them, so none
		// are restored.
		super.onCreate(null);
		// The real bundle is kept for subclasses even though super received null, so they can
		// still read their own saved values here.
		this.savedInstanceState = savedInstanceState;
		Log.e("BaseActivity", this.getClass().getSimpleName());
		// 登记当前的Activity
		manager.putActivity(this);
		interfaceControlRoom();
		PgyCrashManager.register(BaseActivity.this);
		common(BaseActivity.this);
		// Java evaluates arguments left to right, so createHeadView() runs before
		// createBodyView(). Both fragments exist before mLink joins them.
		link(createHeadView(), createBodyView(), BaseActivity.this);
		initData();
		// 注册退出广播
		registerReceiver();
	}
	// 由子类设置所用的接口实现
	protected abstract void interfaceControlRoom();

	// 注册接收"activity_finish"广播的接收器
	private void registerReceiver() {
		// Each instance registers its own receiver. One "activity_finish" broadcast therefore
		// finishes every BaseActivity that is alive and registered at that moment.
		mActivityFinishReceiver = new ActivityFinishReceiver();
		IntentFilter intentFilter = new IntentFilter("activity_finish");
		registerReceiver(mActivityFinishReceiver, intentFilter);
	}

	/**
	 * The receiver ignores the intent's contents. Matching the filter's action alone is enough to
	 * close the activity.
	 */
	private class ActivityFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 收到退出广播后关闭当前Activity
			LogUtil.i("接受到了退出activity的信息");
			BaseActivity.this.finish();
		}
	}


	@Override
	protected void onRestart() {
		// On every return from the stopped state, the intent held in the App object's intents
		// field is passed to startService again. If the service is already running, Android
		// delivers it another start request instead of creating a second copy.
		super.onRestart();
		// 重新回到页面时重新启动服务
		startService(((App) getApplication()).intents);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This keeps the manager from holding a destroyed activity, so manager.exit() does not act
		// on it later.
		manager.removeActivity(this);
		// The null check covers an instance where registerReceiver() was never reached, because
		// unregistering a receiver that was never registered throws.
		if (mActivityFinishReceiver != null) {
			unregisterReceiver(mActivityFinishReceiver);
		}

	}

	@Override
	public void finish() {
		super.finish();
	}

	// 创建头部视图
	@Override
	public Fragment createHeadView() {
		return mCommon.createHeadView();
	}

	@Override
	public Fragment createFootView() {
		// No footer is built, and onCreate never calls this method.
		return null;
	}

	// 需要进行处理的主体界面
	@Override
	public Fragment createBodyView() {
		return mCommon.createBodyView();
	}

	// 跳转到指定的activity
	@Override
	public void startActivity(Class cls) {
		// This overload takes a Class, not an Intent. The base never builds an Intent itself;
		// mCommon does the work using the activity it received in common().
		mCommon.startActivity(cls);
	}

	// 获取公共的承接对象
	@Override
	public void common(Activity activity) {
		mCommon.common(activity);
	}

	// 隐藏视图
	@Override
	public void HideView(View v) {
		mCommon.HideView(v);
	}

	// 显示视图
	@Override
	public void ShowView(View v) {
		mCommon.ShowView(v);
	}

	// 上下连接接口，需要传进去头部视图，主体视图
	@Override
	public void link(Fragment head, Fragment body, Activity activity) {
		mLink.link(head, body, activity);
	}

	// 默认的点击处理，子类按需复写
	@Override
	public void onClick(View v) {
		// The default only writes a separator line to the log. Subclasses that set this activity
		// as a listener must override it to react to clicks.
		Log.i("", "-----------------------");
	}


	/**
	 * Applies a fixed on/off pattern to the Head fragment's views through Util.setViewState.
	 * Fragments that are not Head, and states outside 1 to 6, change nothing. States 1 to 3 never
	 * touch mGoback, so it keeps its previous state. For example, state 2 turns mTitle and
	 * right_image off, turns mEditText and right_text on, and sets right_text to "取消". State 4 is
	 * state 3 with right_text and mGoback turned on.
	 */
	protected void setHeadState(Fragment headFragment, int headState) {
		if (headFragment instanceof Head) {
			Head head = (Head) headFragment;
			if (headState == 1) {
				Util.setViewState(head.mTitle, true);
				Util.setViewState(head.right_image, true);
				Util.setViewState(head.mEditText, false);
				Util.setViewState(head.right_text, false);
			} else if (headState == 2) {
				Util.setViewState(head.mTitle, false);
				Util.setViewState(head.right_image, false);
				Util.setViewState(head.mEditText, true);
				Util.setViewState(head.right_text, true);
				head.right_text.setText("取消");
			} else if (headState == 3) {
				Util.setViewState(head.mTitle, true);
				Util.setViewState(head.right_image, false);
				Util.setViewState(head.mEditText, false);
				Util.setViewState(head.right_text, false);
			} else if (headState == 4) {
				Util.setViewState(head.mTitle, true);
				Util.setViewState(head.right_image, false);
				Util.setViewState(head.mEditText, false);
				Util.setViewState(head.right_text, true);
				Util.setViewState(head.mGoback, true);
			} else if (headState == 5){
				Util.setViewState(head.mTitle, true);
				Util.setViewState(head.right_image, false);
				Util.setViewState(head.mEditText, false);
				Util.setViewState(head.right_text, false);
				Util.setViewState(head.mGoback, true);
			} else if (headState == 6){
				Util.setViewState(head.mTitle, true);
				Util.setViewState(head.right_image, true);
				Util.setViewState(head.mEditText, false);
				Util.setViewState(head.right_text, false);
				Util.setViewState(head.mGoback, true);
			}
		}
	}
	//系统退出
		public void exit(){
			// All handling is delegated to the shared manager, which holds every activity
			// registered in onCreate.
			manager.exit();
		}
		
	/** ------------------------------------------------------------ 权限检查 */
	public boolean hasPermission(String... permissions) {
		// Returns true only if every listed permission is granted and stops at the first one that
		// is not. With no arguments the loop never runs, so the result is true.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void requestPermission(int requestCode, String... permissions) {
		// The outcome arrives later in onRequestPermissionsResult, and the base reacts only when
		// requestCode is 3.
		ActivityCompat.requestPermissions(this, permissions, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// 请求码3为相机权限
		if (requestCode == 3) {
			// Only the first result is checked, so request code 3 should ask for just one
			// permission. An empty grantResults array, which is possible when the request is
			// cancelled, is treated as not granted.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				executeCamera();
			}else{
				Toast.makeText(this, "您未授予该项权限", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Called only after request code 3 comes back granted. The base body does nothing.
	 */
	public void executeCamera(){ //获得相机权限后执行，子类按需复写
	}
}
