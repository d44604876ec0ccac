/*
 * Robolectric tests of the category flow against a backend started once for the class. One test
 * opens a category from the main screen's list and checks the WallpaperCategory title and both of
 * its tabs. Another checks that refreshes and tab switches leave no extra request queues alive. A
 * third checks which wallpapers a category query selects.
 */
package com.hd.wallpapers.macro;

import static com.hd.wallpapers.macro.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.WallpaperCategory;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.adapter.CategoryWallpapersAdapter;
import com.hd.wallpapers.macro.fragments.CatRandomFragment;
import com.hd.wallpapers.macro.model.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Reads names straight from the adapter's mData, so assertions see the data order rather than
     * what is drawn.
     */
    static List<String> names(RecyclerView rv) {
        return ((CategoryWallpapersAdapter) rv.getAdapter()).mData.stream().map(Image::getWallpaper_name).collect(Collectors.toList());
    }

    @Test
    public void categoryTapOpensItsWallpapersInBothTabs() throws Exception {
        MainActivity main = Screens.main(R.id.nav_categories);
        // Three categories are expected, and the first card's click must start WallpaperCategory
        // with cat_name set.
        Screens.item(list(main.findViewById(R.id.fragment_container), 3), 0).findViewById(R.id.category_card).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("Nature", intent.getStringExtra("cat_name"));

        WallpaperCategory cat = Robolectric.buildActivity(WallpaperCategory.class, intent).setup().get();
        assertEquals("Nature", ((MaterialToolbar) cat.findViewById(R.id.toolbar)).getTitle());
        // The first tab lists the category's two wallpapers in server order.
        assertEquals(Arrays.asList("Red Dunes", "Blue Lake"), names(list(cat.findViewById(R.id.cat_container), 2)));

        ((TabLayout) cat.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Idling runs the fragment transaction queued by the tab selection before the container is
        // queried.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment random = cat.getSupportFragmentManager().findFragmentById(R.id.cat_container);
        assertEquals(CatRandomFragment.class, random.getClass());
        RecyclerView rv = list(random.getView(), 2);
        // Compared as sets because the random tab may show the same two items in either order.
        assertEquals(new HashSet<>(Arrays.asList("Red Dunes", "Blue Lake")), new HashSet<>(names(rv)));

        Screens.item(rv, 1).performClick();
        Intent details = shadowOf(cat).getNextStartedActivity();
        assertEquals(WallpaperDetails.class.getName(), details.getComponent().getClassName());
        // The expected name comes from the adapter at position 1, so the check holds whatever
        // order the random tab chose.
        assertEquals(names(rv).get(1), details.getStringExtra("w"));
    }

    @Test
    public void tabsRefreshAndSwitchWithOneRequestQueue() throws Exception {
        WallpaperCategory cat = Robolectric.buildActivity(WallpaperCategory.class, new Intent().putExtra("cat_name", "Nature")).setup().get();
        // The first value is the baseline; after two refreshes and a switch on each tab, the later
        // value must not exceed it.
        long base = Screens.requestQueues(Long.MAX_VALUE);
        TabLayout tabs = cat.findViewById(R.id.tab_layout);
        for (int tab : new int[]{1, 0}) {
            Screens.refresh(cat.findViewById(R.id.cat_container));
            Screens.refresh(cat.findViewById(R.id.cat_container));
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(Screens.requestQueues(base) <= base);
    }

    @Test
    public void categoryMatchesNameOrCategoryIgnoringCase() throws Exception {
        // Each row pairs a query with the names it must select. "lake" matches part of a wallpaper
        // name, and "cARS" matches a category in mixed case, so both fields and case folding are
        // exercised.
        for (String[] c : new String[][]{{"lake", "Blue Lake"}, {"cARS", "Green Coupe", "Orange Racer"}}) {
            Intent intent = new Intent().putExtra("cat_name", c[0]);
            WallpaperCategory cat = Robolectric.buildActivity(WallpaperCategory.class, intent).setup().get();
            // subList(1, length) drops the query and leaves the expected names; their count,
            // length minus one, is the row count passed to list.
            assertEquals(Arrays.asList(c).subList(1, c.length), names(list(cat.findViewById(R.id.cat_container), c.length - 1)));
        }
    }
}
