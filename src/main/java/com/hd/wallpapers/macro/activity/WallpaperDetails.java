/*
 * Shows one wallpaper at full size and lets the user set it, download it or toggle it as a
 * favourite. Everything it needs arrives as intent extras. The url is both the image to load and
 * the key for the favourites table; isFav scans that table, and showFav reflects the result on the
 * button after each change. Setting the wallpaper hands the decoded bitmap to WallpaperService.
 * finish adds a slide animation only when the caller passed "trans".
 */
package com.hd.wallpapers.macro.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;
import com.hd.wallpapers.macro.services.WallpaperService;

public class WallpaperDetails extends AppCompatActivity {

    SharedPref sharedPref;
    DatabaseHelper myDB;
    MaterialButton btn_fav;
    String author, thumb, name, url, featured, category, check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);

        Helper.applyFont(this);
        setContentView(R.layout.activity_wallpaper_details);

        Intent intent = getIntent();
        // Callers must supply these keys. The url in particular is dereferenced in isFav, so a
        // missing "u" extra fails at the first showFav.
        author = intent.getStringExtra("a");
        thumb = intent.getStringExtra("t");
        name = intent.getStringExtra("w");
        url = intent.getStringExtra("u");
        featured = intent.getStringExtra("f");
        category = intent.getStringExtra("c");
        check = intent.getStringExtra("check");

        MaterialToolbar materialToolbar = findViewById(R.id.toolbar);
        materialToolbar.setTitle(name);
        materialToolbar.setSubtitle(author);
        // Back goes through onBackPressed, which ends in finish, where the optional exit animation
        // is applied.
        materialToolbar.setNavigationOnClickListener(v -> onBackPressed());

        Helper.transparentStatusBarNavigation(this);
        if (sharedPref.loadAmoled()) {
            findViewById(R.id.details_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            materialToolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        // The thumbnail request shows first and gives way to the full image at url once that
        // loads.
        Glide.with(this).load(url).thumbnail(Glide.with(this).load(thumb)).into((ImageView) findViewById(R.id.wallpaper_image));

        // Each tap starts a second, bitmap-only load of url. The decoded bitmap is sent to
        // WallpaperService as the "wallpaper" extra. The toast appears as soon as the service is
        // started, not when it finishes.
        findViewById(R.id.set_wallpaper_btn).setOnClickListener(v -> Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Intent service = new Intent(WallpaperDetails.this, WallpaperService.class);
                service.putExtra("wallpaper", resource);
                startService(service);
                Toast.makeText(WallpaperDetails.this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));

        View btn_download = findViewById(R.id.download_btn);
        btn_download.setVisibility(Config.ENABLE_DOWNLOAD ? View.VISIBLE : View.GONE);
        btn_download.setOnClickListener(v -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Saved in the public Pictures folder as the title plus ".jpg"; for example, a
            // wallpaper named Leaf becomes Pictures/Leaf.jpg.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, name + ".jpg");
            ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        });

        myDB = new DatabaseHelper(this);
        btn_fav = findViewById(R.id.fav_btn);
        showFav();
        btn_fav.setOnClickListener(v -> {
            if (isFav()) {
                myDB.deleteOneRowByUrl(url);
            } else {
                // FavouriteAdapter hands on the stored flag, "1" or "0"; the grids send "true" or "false".
                myDB.addWallpaper(name, author, thumb, url, Boolean.parseBoolean(featured) || "1".equals(featured), category);
            }
            // Re-reads the table so the button label matches what was just written.
            showFav();
        });
    }

    /**
     * Reads every favourites row and compares column index 4 against url, so the table must keep
     * the url in that column. Any matching row, duplicates included, makes the result true.
     */
    boolean isFav() {
        Cursor cursor = myDB.readAllData();
        boolean found = false;
        while (cursor.moveToNext()) {
            if (url.equals(cursor.getString(4))) {
                found = true;
            }
        }
        cursor.close();
        return found;
    }

    void showFav() {
        btn_fav.setText(isFav() ? R.string.remove_favourite : R.string.add_favourite);
    }

    @Override
    public void finish() {
        // overridePendingTransition takes effect only when called right after finish.
        // "trans".equals also copes with a null check extra, which keeps the default animation.
        super.finish();
        if ("trans".equals(check)) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
