/*
 * Application subclass that runs the parent's startup, then initializes OneSignal with this
 * context and sets the configured app id.
 */
package com.hd.wallpapers.macro.notification;

import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.services.MasterApplication;

import com.onesignal.OneSignal;

public class OneSignalNorif extends MasterApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.ONESIGNAL_APP_ID);
    }
}
