/*
 * Walks one wallpaper through the details screen. It is opened from the main grid, set as
 * wallpaper through WallpaperService, downloaded, and then added and removed as a favourite. Each
 * step is checked against the WallpaperManager shadow, the DownloadManager shadow or the
 * DatabaseHelper table.
 */
package com.hd.wallpapers.macro;

import static com.hd.wallpapers.macro.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.widget.Button;

import com.google.android.material.appbar.MaterialToolbar;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.WallpaperDetails;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.services.WallpaperService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    static final String RED = "http://127.0.0.1:8095/red.png";

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void detailsSetsDownloadsAndFavours() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.item(list(main.findViewById(R.id.fragment_container), 5), 0).findViewById(R.id.wallpapers_card).performClick();
        WallpaperDetails details = Robolectric.buildActivity(WallpaperDetails.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Red Dunes", ((MaterialToolbar) details.findViewById(R.id.toolbar)).getTitle());

        details.findViewById(R.id.set_wallpaper_btn).performClick();
        // The set button's work finishes asynchronously, so the test waits until a service start
        // is queued before reading it.
        TestBackend.await(() -> shadowOf(details).peekNextStartedService() != null);
        Intent service = shadowOf(details).getNextStartedService();
        Bitmap bitmap = service.getParcelableExtra("wallpaper");
        // Robolectric does not run a started service by itself, so the service is built by hand
        // with the captured intent and given one command.
        Robolectric.buildService(WallpaperService.class, service).create().startCommand(0, 1);
        // Widths are compared because the bitmap set as system wallpaper need not be the same
        // object as the one in the intent.
        assertEquals(bitmap.getWidth(), shadowOf(WallpaperManager.getInstance(details)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        details.findViewById(R.id.download_btn).performClick();
        DownloadManager dm = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(RED, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        Button fav = details.findViewById(R.id.fav_btn);
        fav.performClick();
        Cursor cursor = new DatabaseHelper(details).readAllData();
        cursor.moveToFirst();
        // Column 4 holds the stored image url, and column 5 reads "1" for this wallpaper.
        assertEquals(RED, cursor.getString(4));
        assertEquals("1", cursor.getString(5));
        assertEquals(details.getString(R.string.remove_favourite), fav.getText().toString());
        // The favourites screen must show the one new row while it exists.
        list(Screens.main(R.id.nav_favourites).findViewById(R.id.fragment_container), 1);
        fav.performClick();
        // The second tap toggles the favourite off and deletes its row, leaving the table empty.
        assertEquals(0, new DatabaseHelper(details).readAllData().getCount());
    }
}
