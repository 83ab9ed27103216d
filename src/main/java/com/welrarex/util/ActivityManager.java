/*
 * Keeps one shared list of open activities so that exit can finish all of them at once. Activities
 * join with putActivity and leave with removeActivity, and every change to the list is
 * synchronized on the single instance.
 */
package com.welrarex.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用自己的Activity栈管理（单例）：登记、移除打开的Activity，退出时关闭全部
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final List<Activity> activityList = new LinkedList<Activity>();

    private ActivityManager() {
    }

    /**
     * 获取管理器，所有Activity共用同一个实例
     */
    public static synchronized ActivityManager getActivityManager(Context context) {
        // Created lazily on the first call; the context argument is not used.
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 登记一个Activity
     */
    public synchronized void putActivity(Activity activity) {
        // Null and already registered activities are skipped, so each activity appears at most
        // once.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除一个Activity（Activity销毁时调用）
     */
    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有登记的Activity
     */
    public void exit() {
        List<Activity> activities;
        synchronized (this) {
            // finish() may lead back into removeActivity, so iterate over a copy
            activities = new ArrayList<Activity>(activityList);
            // The list is emptied before finishing starts, so later removeActivity calls from
            // those activities find nothing and change nothing.
            activityList.clear();
        }
        for (Activity activity : activities) {
            // Activities that are already finishing are left alone rather than finished a second
            // time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
