/*
 * Drives the app end to end inside Robolectric. It starts the test backend and runs the splash
 * screen, then advances the main looper by the splash delay. It then launches the activity the
 * splash started and prints its class, toolbar title and visible wallpaper names.
 */
package com.hd.wallpapers.macro;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: opens the app from its splash screen and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        TestBackend.start();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing by Config.SPLASH_TIME fires the splash's delayed start, so
        // getNextStartedActivity has an intent to hand on.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The adapter is set only once the backend replies, so waiting for it ensures the list has
        // data.
        TestBackend.await(() -> list.getAdapter() != null);
        Screens.frames(main.getWindow().getDecorView());

        System.out.println("Screen: " + main.getClass().getName());
        System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        for (int n = 0; n < list.getChildCount(); n++) {
            // getChildCount counts only the rows the list has laid out, which is why frames are
            // run before this loop.
            System.out.println("Item: " + ((TextView) list.getChildAt(n).findViewById(R.id.wallpaper_name)).getText());
        }
    }
}
