package com.hd.wallpapers.macro.notification;

import android.app.Application;

import com.onesignal.OneSignal;

public class OneSignalNorif extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Runs once per process, before any activity starts, so notifications are configured
        // early.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }
}
