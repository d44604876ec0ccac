/*
 * Robolectric tests of MainActivity and its fragments. setUp starts the backend and builds a fresh
 * activity before each test, and select drives the drawer's menu and returns the fragment left in
 * the container. The tests cover drawer switching and the about dialog, the wallpaper grid's
 * layout and click intent, and ad-slot item counts. They also cover the fade-in animator,
 * request-queue cleanup on screen switches, the categories offline message and more-apps links.
 */
package com.hd.wallpapers.macro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.activity.ActivitySettings;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.adapter.CategoryWallpapersAdapter;
import com.hd.wallpapers.macro.adapter.WallpapersAdapter;
import com.hd.wallpapers.macro.fragments.CategoryFragment;
import com.hd.wallpapers.macro.fragments.FavouriteFragment;
import com.hd.wallpapers.macro.fragments.MoreAppsFragment;
import com.hd.wallpapers.macro.fragments.WallpapersFragment;
import com.hd.wallpapers.macro.helper.FadeInAnimator;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.model.Image;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * performIdentifierAction fires the menu item as a tap would; the fragment swap is posted, so
     * the main looper is idled before the container is read.
     */
    Fragment select(int id) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void drawerOpensSwitchesScreensAndShowsAbout() {
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        // The navigation icon is found by type, as an ImageButton child of the toolbar, and
        // clicked.
        for (int n = 0; n < toolbar.getChildCount(); n++) {
            if (toolbar.getChildAt(n) instanceof ImageButton) {
                toolbar.getChildAt(n).performClick();
            }
        }
        Screens.frames(main.getWindow().getDecorView());
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));

        assertTrue(select(R.id.nav_categories) instanceof CategoryFragment);
        assertTrue(select(R.id.nav_favourites) instanceof FavouriteFragment);
        assertTrue(select(R.id.nav_more_apps) instanceof MoreAppsFragment);
        assertTrue(select(R.id.nav_wallpapers) instanceof WallpapersFragment);
        // Settings starts an activity instead of swapping fragments, so the check is on the
        // started intent.
        select(R.id.nav_settings);
        assertEquals(ActivitySettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.showDialogAbout();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString().contains(BuildConfig.VERSION_NAME));
    }

    @Test
    public void wallpapersGridOpensDetails() throws Exception {
        RecyclerView list = Screens.list(main.findViewById(R.id.fragment_container), 5);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(list.getItemAnimator() instanceof FadeInAnimator);

        // Position 1 is Blue Lake. Each Image field travels as its own extra: i as the int extra
        // id (1 here), and the featured flag as the string "false".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallpapers_card).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", -1));
        assertEquals("Blue Lake", intent.getStringExtra("w"));
        assertEquals("http://127.0.0.1:8095/blue.png", intent.getStringExtra("u"));
        assertEquals("false", intent.getStringExtra("f"));
        assertEquals("Nature", intent.getStringExtra("c"));
    }

    @Test
    public void adSlotsLeaveRoomForTheLastWallpaper() {
        // Nine wallpapers with loadmore 5 must report 11 items from both adapters: the nine plus
        // two extra positions, the same count for each.
        new SharedPref(main).setLoadmore(5);
        List<Image> nine = new ArrayList<>();
        for (int n = 0; n < 9; n++) {
            nine.add(new Image());
        }
        for (RecyclerView.Adapter<?> adapter : Arrays.asList(new WallpapersAdapter(main, nine), new CategoryWallpapersAdapter(main, nine))) {
            assertEquals(11, adapter.getItemCount());
        }
    }

    @Test
    public void fadeInAnimatorFinishesChangesAndRemovals() throws Exception {
        RecyclerView list = Screens.list(main.findViewById(R.id.fragment_container), 5);
        View decor = main.getWindow().getDecorView();
        // A change animation is started and run for two frames; the item must end at full scale
        // with nothing left running.
        list.getAdapter().notifyItemChanged(0);
        Screens.frames(decor);
        Screens.frames(decor);
        assertEquals(1f, Screens.item(list, 0).getScaleX(), 0f);
        assertFalse(list.getItemAnimator().isRunning());

        ((WallpapersAdapter) list.getAdapter()).mData.remove(1);
        list.getAdapter().notifyItemRemoved(1);
        Screens.frames(decor);
        // After a frame the list's children must match those the layout manager holds, so no
        // removed view is left behind.
        assertEquals(list.getLayoutManager().getChildCount(), list.getChildCount());
    }

    @Test
    public void screensStopTheirRequestQueues() throws Exception {
        // The first value is the baseline; three rounds of refresh and switches must leave the
        // count no higher.
        long base = Screens.requestQueues(Long.MAX_VALUE);
        for (int n = 0; n < 3; n++) {
            Screens.refresh(select(R.id.nav_categories).getView());
            select(R.id.nav_more_apps);
            select(R.id.nav_wallpapers);
        }
        assertTrue(Screens.requestQueues(base) <= base);
    }

    @Test
    public void categoriesListThenOfflineMessage() throws Exception {
        Screens.list(select(R.id.nav_categories).getView(), 3);
        // Stopping the backend makes the next categories request fail; restarting it in finally
        // keeps later tests able to reach it.
        TestBackend.stop();
        try {
            TextView message = select(R.id.nav_categories).getView().findViewById(R.id.no_found_walls);
            TestBackend.await(() -> message.getVisibility() == View.VISIBLE);
            assertEquals("Check your Internet Connection", message.getText().toString());
        } finally {
            TestBackend.start();
        }
    }

    @Test
    public void moreAppsOpenTheirLinks() throws Exception {
        RecyclerView list = Screens.list(select(R.id.nav_more_apps).getView(), 2);
        // The second app's container click must open its name field, which holds the link, as a
        // VIEW intent.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.hd.wallpapers.two", intent.getDataString());
    }
}
