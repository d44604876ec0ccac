/*
 * Checks the overflow menu on the categories and favourites screens. pick clicks img_vert, takes
 * the newest window the shadow window manager holds and searches it for the popup's ListView. It
 * then clicks the row whose MenuItem id matches and returns the intent the activity started. The
 * test picks settings, rate, more apps, share and about in turn.
 */
package com.hd.wallpapers.macro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.wallpapers.macro.activity.ActivitySettings;
import com.hd.wallpapers.macro.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Depth-first search: returns the view itself if it is a ListView, else the first match among
     * its children, stopping once one is found. Returns null when none exists.
     */
    static ListView listIn(View view) {
        ListView found = view instanceof ListView ? (ListView) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = listIn(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** Opens the overflow popup with img_vert and taps the item, as a user does. */
    static Intent pick(MainActivity main, int item) {
        main.findViewById(R.id.img_vert).performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The popup is the most recently added window, so it is taken from the end of the list.
        ListView menu = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                // A null view is enough for performItemClick to dispatch the click for that
                // position.
                menu.performItemClick(null, i, i);
            }
        }
        // Items that start no activity, such as about, leave this null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void overflowMenuOnCategoriesAndFavourites() {
        for (int screen : new int[]{R.id.nav_categories, R.id.nav_favourites}) {
            MainActivity main = Screens.main(screen);
            assertEquals(ActivitySettings.class.getName(), pick(main, R.id.menu_top_setting).getComponent().getClassName());
            Intent rate = pick(main, R.id.menu_top_rate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
            Intent more = pick(main, R.id.menu_top_moreapps);
            assertEquals(Intent.ACTION_VIEW, more.getAction());
            // The more-apps link is the more_apps string resource itself.
            assertEquals(main.getString(R.string.more_apps), more.getDataString());
            Intent share = pick(main, R.id.menu_top_share);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_text)));
            pick(main, R.id.menu_top_about);
            Dialog about = ShadowDialog.getLatestDialog();
            assertTrue(about.isShowing());
            // The message must equal about_version formatted with the build's version name.
            assertEquals(main.getString(R.string.about_version, BuildConfig.VERSION_NAME), ((TextView) about.findViewById(android.R.id.message)).getText().toString());
            about.dismiss();
        }
    }
}
