/*
 * When the application is created, stores its application context in a shared static holder, then
 * registers the log-collection helper's receiver for one broadcast action.
 */
package com.heytap.wearable.exchangerate.base.base;

import android.app.Application;
import android.content.IntentFilter;

import log.LogCollectHelper;

import common.AppContextHolder;

import java.util.Objects;

public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.context = getApplicationContext();
        LogCollectHelper helper = LogCollectHelper.Holder.INSTANCE;
        // Fails fast with a NullPointerException here if the holder has no instance, rather than
        // later during receiver registration.
        Objects.requireNonNull(helper);
        IntentFilter filter = new IntentFilter();
        filter.addAction("heytap.intent.action.LOG_COLLECT");
        registerReceiver(helper.logCollectReceiver, filter);
    }
}
