// Stand-in for the OneSignal SDK (not served by the registry): it keeps the app id and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    static Context context;
    static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
