/*
 * At startup, stores the singleton reference, an Intent for the online timer service and an editor
 * on the "timer" preferences. Third-party SDKs start only when the stored consent flag is true:
 * either here in onCreate, or later through a direct call to otherSdkInit.
 */
package com.welrarex.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.service.OnlineTimerService;
import com.welrarex.util.SharedPreferenceUtil;

import cn.sharesdk.framework.ShareSDK;

/**
 * 应用入口:保存在线计时服务的Intent和计时记录;用户同意隐私政策后才初始化第三方SDK
 */
public class App extends Application {

	/**
	 * Set in onCreate, so getInstance returns null before the Application has been created.
	 */
	private static App instance;

	/** 在线计时服务(OnlineTimerService)的Intent */
	public Intent intents;
	/** "timer"记录的编辑器,OnlineTimerService写入开始和结束时间 */
	public static SharedPreferences.Editor timer_edit;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		intents = new Intent(this, OnlineTimerService.class);
		// A single editor shared through the static field. Its writes take effect only after a
		// caller runs commit or apply on it.
		timer_edit = getSharedPreferences("timer", Context.MODE_PRIVATE).edit();
		// 之前已同意隐私政策时直接初始化,否则等SplashActivity中用户同意后再初始化
		if (SharedPreferenceUtil.getBoolean(this, "user_agree_private_privileges", false)) {
			otherSdkInit();
		}
	}

	/**
	 * 初始化分享、崩溃收集和图片加载
	 */
	public void otherSdkInit() {
		ShareSDK.initSDK(this);
		PgyCrashManager.register(this);
		// The isInited check lets otherSdkInit run both at startup and after consent without
		// initialising the image loader a second time.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}
}
