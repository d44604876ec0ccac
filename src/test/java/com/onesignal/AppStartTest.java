/*
 * Sits in the OneSignal stub's package so it can read the package-private context and appId that
 * the stub stores. Robolectric creates the manifest's application, which must have handed itself
 * and Config.ONESIGNAL_APP_ID to the stub.
 */
package com.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.notification.OneSignalNorif;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationInitialisesOneSignal() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OneSignalNorif);
        assertSame(app, OneSignal.context);
        assertEquals(Config.ONESIGNAL_APP_ID, OneSignal.appId);
    }
}
