/*
 * Checks that the splash screen opens the main screen only once Config.SPLASH_TIME has passed on
 * the main looper, then finishes, and that it paints its background for a saved AMOLED choice.
 */
package com.hd.wallpapers.macro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.SplashScreen;
import com.hd.wallpapers.macro.helper.SharedPref;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainAfterSplashTime() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idling to 100 ms before the delay and then for the last 100 ms brackets the timed start,
        // so a launch that comes early or late fails one of the two checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAppliesSavedAmoled() {
        // The choice is saved before the activity is built, so the splash screen finds it when it
        // is set up.
        new SharedPref(RuntimeEnvironment.getApplication()).setDefaultAmoled(true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ColorDrawable bg = (ColorDrawable) splash.findViewById(R.id.splash_bg).getBackground();
        assertEquals(splash.getColor(R.color.md_theme_dark_shadow), bg.getColor());
    }
}
