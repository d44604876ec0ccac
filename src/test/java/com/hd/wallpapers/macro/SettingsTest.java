package com.hd.wallpapers.macro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.hd.wallpapers.macro.activity.ActivitySettings;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.services.MyForegroundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPref pref = new SharedPref(app);

    // Activities left alive by other tests would answer a night-mode change with their own saved mode, endlessly.
    @Before
    @After
    public void forgetOtherActivities() throws Exception {
        // Clearing this static list before and after each test leaves only this test's activities
        // to react when the dark switch changes the default night mode.
        Field f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((Collection<?>) f.get(null)).clear();
    }

    private ActivitySettings openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // The settings item leads to a started activity, so its intent is taken from the main
        // activity's shadow and built into a controller of its own.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
    }

    private static void select(ActivitySettings a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so idling lets the listener
        // store the choice before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAreSavedShownAgainAndApplied() {
        ActivitySettings a = openSettings();
        ((SwitchMaterial) a.findViewById(R.id.switch_amoled)).setChecked(true);
        // Positions map to saved values as the asserts below pin them: font 2 is "lato", interval
        // 5 is Config.one_hour and screen 1 is "lock_screen_conf".
        select(a, R.id.spinner_font, 2);
        select(a, R.id.spinner_interval, 5);
        select(a, R.id.spinner_screen, 1);
        ((SwitchMaterial) a.findViewById(R.id.switch_dark)).setChecked(false);
        assertFalse(pref.loadNightModeState());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(pref.loadAmoled());
        assertEquals("lato", pref.getFont());
        assertEquals(Config.one_hour, pref.getDuration().intValue());
        assertEquals("lock_screen_conf", pref.getApplyScreen());

        a = openSettings();
        assertFalse(((SwitchMaterial) a.findViewById(R.id.switch_dark)).isChecked());
        assertTrue(((SwitchMaterial) a.findViewById(R.id.switch_amoled)).isChecked());
        assertEquals(2, ((Spinner) a.findViewById(R.id.spinner_font)).getSelectedItemPosition());
        assertEquals(5, ((Spinner) a.findViewById(R.id.spinner_interval)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_screen)).getSelectedItemPosition());

        // With AMOLED on, a new main activity is expected to paint its fragment container in the
        // dark shadow color.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getColor(R.color.md_theme_dark_shadow),
                ((ColorDrawable) main.findViewById(R.id.fragment_container).getBackground()).getColor());
    }

    @Test
    public void autoChangeRunsServiceThatSetsChosenScreen() throws Exception {
        TestBackend.start();
        SwitchMaterial auto = openSettings().findViewById(R.id.switch_auto);
        auto.setChecked(true);
        assertEquals("On", pref.getAuto());
        // The shadow records the start request, and the same intent is reused below to build the
        // service directly.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());

        WallpaperManager wm = WallpaperManager.getInstance(app);
        String[] screens = {"lock_screen_conf", "home_screen_conf", "both"};
        // Each row pairs with the screen setting above as {lock set, system set}: the lock-screen
        // choice sets only FLAG_LOCK, the home-screen choice only FLAG_SYSTEM, and "both" sets
        // both.
        boolean[][] expected = {{true, false}, {false, true}, {true, true}};
        for (int n = 0; n < screens.length; n++) {
            ShadowWallpaperManager.reset();
            pref.setApplyScreen(screens[n]);
            Robolectric.buildService(MyForegroundService.class, started).create().startCommand(0, 1);
            // Waits until either bitmap appears, up to about 15 s in 50 ms steps; the message
            // argument below names the failing screen setting.
            TestBackend.await(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK) != null
                    || shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertEquals(screens[n], expected[n][0], shadowOf(wm).getBitmap(WallpaperManager.FLAG_LOCK) != null);
            assertEquals(screens[n], expected[n][1], shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        }

        auto.setChecked(false);
        assertEquals("Off", pref.getAuto());
        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceTakesAnyFeedAndEndsWithTheService() throws Exception {
        WallpaperManager wm = WallpaperManager.getInstance(app);
        // Long.MAX_VALUE makes requestQueues return the current count at once, giving the baseline
        // of live cache dispatcher threads before this test.
        long queues = Screens.requestQueues(Long.MAX_VALUE);
        try {
            // A header-only sheet is served as {"data":[]}, so the first service gets an empty
            // feed; the test waits two seconds of wall time, idling the looper, before destroying
            // it.
            TestBackend.serve("i,t,n,u,f,k\n");
            ServiceController<MyForegroundService> empty = Robolectric.buildService(MyForegroundService.class).create().startCommand(0, 1);
            long end = System.currentTimeMillis() + 2000;
            TestBackend.await(() -> System.currentTimeMillis() > end);
            empty.destroy();

            TestBackend.serve("i,t,n,u,f,k\n1,http://127.0.0.1:8095/red.png,Red Dunes,http://127.0.0.1:8095/red.png,true,Nature\n");
            ServiceController<MyForegroundService> service = Robolectric.buildService(MyForegroundService.class).create().startCommand(0, 1);
            TestBackend.await(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            assertNotNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));

            // Idling one interval lets a scheduled round run; the count of "Service" log lines
            // taken then must stay the same through two more intervals after destroy, so no round
            // fires once the service has ended.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pref.getDuration()));
            int rounds = ShadowLog.getLogsForTag("Service").size();
            service.destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * pref.getDuration()));
            assertEquals(rounds, ShadowLog.getLogsForTag("Service").size());
            // Waits up to about 5 s for cache dispatcher threads to drop back to the baseline, so
            // the service's Volley queues must have stopped.
            assertTrue(Screens.requestQueues(queues) <= queues);
        } finally {
            // serve() replaced the data folder, so stopping and starting again relaunches the
            // backend from the project folder with its usual data.
            TestBackend.stop();
            TestBackend.start();
        }
    }

    @Test
    public void bootStartsServiceOnlyWhenAutoIsOn() {
        pref.SetAuto("On");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so idling runs the boot receiver
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        pref.SetAuto("Off");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes what it returns, so the earlier start is already consumed
        // and null means the second boot started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
