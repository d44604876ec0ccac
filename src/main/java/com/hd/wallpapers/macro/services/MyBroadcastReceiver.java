/*
 * Restarts the automatic wallpaper changer after the device boots, but only when the stored auto
 * setting reads "On", by starting MyForegroundService as a foreground service.
 */
package com.hd.wallpapers.macro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hd.wallpapers.macro.helper.SharedPref;

public class MyBroadcastReceiver extends BroadcastReceiver {

    SharedPref sharedPref;

    @Override
    public void onReceive(Context context, Intent intent) {

        sharedPref=new SharedPref(context);

        // The boot action is compared first, so the setting is read only for boot broadcasts;
        // startForegroundService requires the started service to call startForeground soon after,
        // which MyForegroundService does.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED") && sharedPref.getAuto().equals("On")) {
            Intent start = new Intent(context,MyForegroundService.class);
            context.startForegroundService(start);
        }

    }

}
