/*
 * Records the start and end of a student's online session and sends each to a counting endpoint.
 * onStartCommand saves the current epoch milliseconds as beginTime through the application's timer
 * editor, then getLoginTimes reads it back from the "timer" preferences and sends it with the
 * Studentid from the "Login" preferences. onDestroy saves and sends endTime the same way and needs
 * sp and app already set by onStartCommand.
 */
package com.welrarex.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.welrarex.application.App;
import com.welrarex.net.NetWork;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineTimerService extends Service {
	public static final String ACTION="com.welrarex.service.OnlineTimerService";
	Timer timer = new Timer();
	TimerTask timerTask;
	private SharedPreferences sp;
	private SharedPreferences timers;
	App app;
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		sp = getSharedPreferences("Login", 0);
        timers=getSharedPreferences("timer", 0);
        Date date=new Date();
        app=(App) getApplication();
        app.timer_edit.putString("beginTime",date.getTime()+"");
        // commit writes synchronously, so beginTime is stored before getLoginTimes reads it.
        app.timer_edit.commit();
        Log.e("onStartCommand", "onStartCommand运行了！");
		getLoginTimes();
		return super.onStartCommand(intent, flags, startId);
	}

	public void getLoginTimes(){
		NetWork netWork=new NetWork();
		// A missing Studentid sends 0 and a missing beginTime sends an empty value.
		netWork.getLoginTimes("http://api.learning.example/api/count/onlineTime?studentId="+sp.getInt("Studentid", 0)+"&beginTime="+timers.getString("beginTime", ""));
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("", "服务停止了");
		Date date=new Date();
		app.timer_edit.putString("endTime",date.getTime()+"");
		app.timer_edit.commit();
		Log.i("MainActivity", "-----onStartCommand---"+date.getTime()+"----"); 
		NetWork netWork=new NetWork();
		// Sends the date value just stored rather than rereading the preference.
		netWork.getLoginTimes("http://api.learning.example/api/count/onlineTime?studentId="+sp.getInt("Studentid", 0)+"&endTime="+date.getTime());
		timer.cancel();
	}
	

}
