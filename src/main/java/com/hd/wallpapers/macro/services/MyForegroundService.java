/*
 * Periodically downloads a JSON list of wallpapers, picks one entry at random and applies it,
 * while running as a foreground service. onStartCommand posts a self-rescheduling runnable that
 * calls jsonRequest once per round and then waits the stored duration. jsonRequest fetches
 * Config.URL through a Volley queue and hands the chosen entry's "u" URL to setwall. setwall loads
 * the image with Glide and writes it to the home screen, the lock screen or both, according to the
 * stored screen choice. The handler and the queue are shared state that onDestroy tears down.
 */
package com.hd.wallpapers.macro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.io.IOException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyForegroundService extends Service {

    /**
     * Created on the first round and reused by every later round.
     */
    private RequestQueue requestQueue;
    /**
     * Overwritten by each round's new request.
     */
    private JsonObjectRequest request;
    // Runs the refresh rounds until the service is destroyed.
    private final Handler h = new Handler();

    /**
     * Assigned in onStartCommand; the rounds and setwall both read settings through it.
     */
    SharedPref sharedPref;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sharedPref=new SharedPref(getApplicationContext());

        // Fetch a new wallpaper now and then again after every configured interval
        // post defers the first fetch until onStartCommand returns, so startForeground below runs
        // without waiting on it.
        h.post(new Runnable() {
            @Override
            public void run() {

                Log.i("Service",String.valueOf(sharedPref.getDuration()));

                jsonRequest();

                // Reposting this same runnable keeps the rounds going. The stored duration is used
                // as milliseconds, so a value of 900000 waits 15 minutes before the next fetch.
                h.postDelayed(this,sharedPref.getDuration().intValue());

            }
        });

        // The id doubles as the notification title below.
        String NOTIFICATION_CHANNEL_ID = "Auto Wallpaper Change Service";
        String channelName = "Auto Wallpaper Change Service";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(chan);

        Notification notification = new Notification.Builder(this,NOTIFICATION_CHANNEL_ID)
                .setContentText(getResources().getString(R.string.app_name))
                .setContentTitle(NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .build();
        // Fulfils the startForeground obligation created by startForegroundService in the boot
        // receiver.
        startForeground(1005, notification);

        // The restart mode is left to the base Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Queues one GET of the feed and applies a random entry when the reply arrives.
     */
    public void jsonRequest() {

        request = new JsonObjectRequest(Request.Method.GET, Config.URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONArray jsonArray = response.getJSONArray("data");

                    // An empty "data" array has nothing to draw from; this round sets nothing.
                    if (jsonArray.length() == 0) return;
                    Random r = new Random();

                    // Draws a position from 0 to length minus one.
                    int i = r.nextInt(jsonArray.length());

                    // Every entry is parsed in order. With five entries and i = 2, entries 0 to 2
                    // are read, setwall runs for entry 2, and then entries 3 and 4 are read. A bad
                    // key at or before the chosen position throws before setwall is reached.
                    for (int n = 0; n < jsonArray.length(); n++) {
                        JSONObject object = jsonArray.getJSONObject(n);
                        Image image = new Image();

                        // The author comes from Config, not from the feed.
                        image.setAuthor_name(Config.owner_name);
                        image.setI(object.getInt("i"));
                        image.setWallpaper_name(object.getString("n"));
                        image.setUrl(object.getString("u"));
                        image.setThumb_url(object.getString("t"));
                        image.setCategory(object.getString("k"));
                        image.setIs_featured(object.getBoolean("f"));

                        // Matched against the entry's position, so exactly one entry is set.
                        if (i == n){
                            setwall(object.getString("u"));
                        }

                    }

                } catch (JSONException e) {
                    // A malformed reply only logs; the next round is already scheduled
                    // independently.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            // Network errors are ignored, and the next scheduled round simply tries again.
            @Override
            public void onErrorResponse(VolleyError error) {
                }
        });

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);

    }


    @Override
    public void onDestroy() {
        // Stopping the service ends the rounds and the queue's dispatcher threads.
        h.removeCallbacksAndMessages(null);
        // Null when the service is destroyed before any round created the queue.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void setwall(String uri){

        // Volley delivers responses on the main thread, so this zero-delay post runs the load
        // there after the response callback returns.
        new Handler().postDelayed(() -> {

            // Spaces are percent-encoded, so "a b.jpg" is requested as "a%20b.jpg".
            Glide.with(this)
                    .load(uri.replace(" ", "%20"))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                            try {
                                WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
                                // The literal is the receiver of equals, so a null choice falls
                                // through to the final branch, which sets both screens.
                                if ("home_screen_conf".equals(sharedPref.getApplyScreen())) {
                                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                                }
                                else if("lock_screen_conf".equals(sharedPref.getApplyScreen())){
                                    manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                                }
                                else{
                                    // Two separate writes; if the first throws, the lock screen is
                                    // not set.
                                    manager.setBitmap(bitmap,null,true, WallpaperManager.FLAG_SYSTEM);
                                    manager.setBitmap(bitmap,null,true, WallpaperManager.FLAG_LOCK);
                                }

                            } catch (IOException e) {
                                // A failed write only logs; later rounds still run.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A failed load leaves the current wallpaper unchanged.
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });

        }, 0);

    }


}
