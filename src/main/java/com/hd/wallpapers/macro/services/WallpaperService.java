/*
 * The whole job runs inside onStartCommand: read the bitmap from the "wallpaper" extra, write it
 * with WallpaperManager, and stop.
 */
package com.hd.wallpapers.macro.services;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import java.io.IOException;

/**
 * Service that sets the bitmap passed in the intent as wallpaper.
 */

public class WallpaperService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The key must match the one the sender used when it put the bitmap into the intent.
        Bitmap data = intent.getParcelableExtra("wallpaper");


        WallpaperManager manager = WallpaperManager.getInstance(this);

        try {
            manager.setBitmap(data);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Stops after a single attempt, whether the write succeeded or failed.
        stopSelf();

        // The system will not recreate this service after it is killed unless a new intent
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
