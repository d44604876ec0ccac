/*
 * Tests favourites stored with DatabaseHelper, as shown by the main screen's favourites tab and by
 * ActivityFavorite. Rows seeded directly into the database appear as list items, and tapping one
 * opens WallpaperDetails with its url. The delete button removes both the row and the item. An
 * empty table shows the no_found view and a "No Favourites" toast.
 */
package com.hd.wallpapers.macro;

import static com.hd.wallpapers.macro.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.wallpapers.macro.activity.ActivityFavorite;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    static final String RED = "http://127.0.0.1:8095/red.png", BLUE = "http://127.0.0.1:8095/blue.png";

    @Test
    public void favouritesListOpenAndDelete() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Rows are seeded straight into the database, so only the screen's read path is tested;
        // insertion order sets the positions used below.
        db.addWallpaper("Red Dunes", "HiWallpapers", RED, RED, true, "Nature");
        db.addWallpaper("Blue Lake", "HiWallpapers", BLUE, BLUE, false, "Nature");
        MainActivity main = Screens.main(R.id.nav_favourites);
        View screen = main.findViewById(R.id.fragment_container);
        RecyclerView rv = list(screen, 2);
        assertEquals(View.GONE, screen.findViewById(R.id.no_found).getVisibility());

        // Position 1 is the second inserted row, whose url must travel as extra u.
        Screens.item(rv, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(BLUE, intent.getStringExtra("u"));

        // Deleting position 0 removes the first row from both the adapter and the table, leaving
        // only the blue one.
        Screens.item(rv, 0).findViewById(R.id.fav_del_Btn).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        Cursor cursor = db.readAllData();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(BLUE, cursor.getString(4));

        ActivityFavorite favorite = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        // ActivityFavorite reads the same table, so its only item opens the remaining url.
        Screens.item(list(favorite.getWindow().getDecorView(), 1), 0).performClick();
        assertEquals(BLUE, shadowOf(favorite).getNextStartedActivity().getStringExtra("u"));
    }

    @Test
    public void deletingARowKeepsTheOthersRight() throws Exception {
        String green = "http://127.0.0.1:8095/green.png";
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addWallpaper("Red Dunes", "HiWallpapers", RED, RED, true, "Nature");
        db.addWallpaper("Blue Lake", "HiWallpapers", BLUE, BLUE, false, "Nature");
        db.addWallpaper("Green Coupe", "HiWallpapers", green, green, false, "Cars");
        MainActivity main = Screens.main(R.id.nav_favourites);
        View screen = main.findViewById(R.id.fragment_container);
        // Three seeded rows are expected before the delete taps.
        View delete = Screens.item(list(screen, 3), 0).findViewById(R.id.fav_del_Btn);
        delete.performClick();
        // The second tap must not delete another row: two remain afterwards.
        delete.performClick(); // a second tap while the row goes
        RecyclerView rv = list(screen, 2);
        assertEquals(2, db.readAllData().getCount());

        // After row 0 goes, position 1 must open the third inserted url, so positions are shifted
        // and not stale.
        Screens.item(rv, 1).performClick();
        assertEquals(green, shadowOf(main).getNextStartedActivity().getStringExtra("u"));
        // A full rebind must still show Blue Lake first.
        rv.getAdapter().notifyDataSetChanged();
        rv = list(screen, 2);
        assertEquals("Blue Lake", ((TextView) Screens.item(rv, 0).findViewById(R.id.wallpaper_name)).getText().toString());
    }

    @Test
    public void emptyFavouritesSayNoFavourites() {
        MainActivity main = Screens.main(R.id.nav_favourites);
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_found).getVisibility());
        assertEquals("No Favourites", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion reads the toast raised by ActivityFavorite, not the one from
        // the main screen.
        ShadowToast.reset();
        ActivityFavorite favorite = Robolectric.buildActivity(ActivityFavorite.class).setup().get();
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.no_found).getVisibility());
        assertEquals("No Favourites", ShadowToast.getTextOfLatestToast());
    }
}
