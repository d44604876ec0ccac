/*
 * Application subclass whose startup adds nothing to the platform default.
 */
package com.hd.wallpapers.macro.services;

import android.app.Application;

public class MasterApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
