/*
 * Keeps one process-wide DownloadManager in static fields and ties it to a started, unbound
 * service. When the service is destroyed, the last manager created has all its downloads stopped.
 * getDownloadManager starts the service if the system does not list it as running, then creates
 * the manager lazily. onDestroy uses the separate created reference, so clearing DOWNLOAD_MANAGER
 * does not skip that shutdown step.
 */
package com.welrarex.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * 下载服务:持有唯一的DownloadManager,服务结束时暂停所有下载并保存进度
 */
public class DownloadService extends Service {

	public static DownloadManager DOWNLOAD_MANAGER;
	/** 启动下载服务的Intent,退出应用时用它停止服务 */
	public static Intent downloadSvr;
	/** 最近创建的下载管理器:退出应用时先把DOWNLOAD_MANAGER置空再停止服务,服务结束时仍由它暂停下载 */
	private static DownloadManager created;

	/**
	 * 得到下载管理器,下载服务未运行时先启动它
	 */
	public static DownloadManager getDownloadManager(Context context) {
		// The application context is used for both the service start and the manager, so neither
		// holds the caller's activity.
		Context appContext = context.getApplicationContext();
		if (!isServiceRunning(appContext)) {
			downloadSvr = new Intent(appContext, DownloadService.class);
			appContext.startService(downloadSvr);
		}
		if (DOWNLOAD_MANAGER == null) {
			DOWNLOAD_MANAGER = created = new DownloadManager(appContext);
		}
		return DOWNLOAD_MANAGER;
	}

	public static boolean isServiceRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service. A match needs both this class name and
		// this app's package.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (serviceList == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : serviceList) {
			if (DownloadService.class.getName().equals(info.service.getClassName())
					&& context.getPackageName().equals(info.service.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 进程被回收后不需要重建空的服务,下载管理器在下次使用时再建
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (created != null) {
			try {
				created.stopAllDownload();
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
		super.onDestroy();
	}
}
