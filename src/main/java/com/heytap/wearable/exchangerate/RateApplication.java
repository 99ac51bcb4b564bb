/*
 * Application entry point: it stores itself as the shared application context, then runs the
 * startup task on a background thread.
 */
package com.heytap.wearable.exchangerate;

import android.os.AsyncTask;

import com.heytap.wearable.exchangerate.base.base.BaseApp;

import common.AppContextHolder;

import startup.StartupTasks;

public class RateApplication extends BaseApp {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the background task is queued, so the context is already set when that
        // task starts.
        AppContextHolder.context = this;
        // 在后台执行启动任务
        AsyncTask.execute(StartupTasks.INIT_TASK);
    }
}
