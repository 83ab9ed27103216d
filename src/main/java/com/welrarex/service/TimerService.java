/*
 * Counts seconds of course watching and reports the running count once per second. onStartCommand
 * stores the student and course ids from the intent extras, while a worker thread started in
 * onCreate increments time, builds a watchCourse request from the ids and count, then sleeps one
 * second. Until the first onStartCommand sets them, the ids are 0. onDestroy stops the loop by
 * clearing running.
 */
package com.welrarex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.welrarex.bean.Timers;
import com.welrarex.inteface.OnInitTimerListener;
import com.welrarex.net.NetWork;

public class TimerService extends Service{
	private Handler handler=new Handler();
	private static final String ACTION = "com.welrarex.SENDBROADCAST";
	int time=0;
	/**
	 * Volatile so the worker thread sees the false written by onDestroy on the main thread.
	 */
	private volatile boolean running = true;
	int studentid,courseid;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent keeps the previous ids; missing extras fall back to 431 and 11.
		if (intent != null) {
			studentid = intent.getIntExtra("studentid", 431);
			courseid = intent.getIntExtra("courseid", 11);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onCreate() {
		Log.i("", "服务已经启动!!!");
		// reports the watched time once per second
		new Thread(){
			@Override
			public void run() {
				while (running) {
					time++;
					try {
						NetWork work = new NetWork(
								"http://api.learning.example/api/courseStudent/watchCourse?",
								"studentId=" + studentid,
								"&courseId=" + courseid, "&learnedTimes="
										+ time);
						Log.i("", "服务已经启动=http://api.learning.example/api/courseStudent/watchCourse?" + "studentId=" + studentid+"&courseId=" + courseid+"&learnedTimes="+ time);
						work.setOnInitTimerListener(new OnInitTimerListener() {
							@Override
							public void getOnInitTimer(Timers timers) {
								Log.i("", "服务已经启动="+ time);
							}
						});
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
		super.onCreate();
	}
	@Override
	public void onDestroy() {
		running = false;
		super.onDestroy();
	}
}
