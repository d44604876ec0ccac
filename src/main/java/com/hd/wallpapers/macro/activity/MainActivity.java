/*
 * Hosts the main screen: a navigation drawer that swaps fragments in one container, while settings
 * opens as a separate activity. Night mode is read from SharedPref and applied before the activity
 * is created. The font and amoled colors are then applied around inflating the layout. The
 * wallpapers fragment is loaded only on a fresh start. openDrawer and showDialogAbout are public
 * so other code can call them on this activity.
 */
package com.hd.wallpapers.macro.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.BuildConfig;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.fragments.CategoryFragment;
import com.hd.wallpapers.macro.fragments.FavouriteFragment;
import com.hd.wallpapers.macro.fragments.MoreAppsFragment;
import com.hd.wallpapers.macro.fragments.WallpapersFragment;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

public class MainActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sharedPref = new SharedPref(this);
        // Set before super.onCreate, so a changed mode does not recreate this activity mid-create.
        if (sharedPref.loadNightModeState()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before setContentView, the same order WallpaperCategory
        // and WallpaperDetails use.
        Helper.applyFont(this);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);

        Helper.transparentStatusBarNavigation(this);
        // With amoled on, the fragment container, the drawer and, through Helper, the system bars
        // take the dark shadow color in place of the theme's.
        if (sharedPref.loadAmoled()) {
            findViewById(R.id.fragment_container).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            navigationView.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        // The drawer closes on every pick. Returning true marks the item as selected. Settings
        // returns false so the highlight stays on the current screen, since it opens another
        // activity instead of a fragment. An id that no branch matches still returns true.
        navigationView.setNavigationItemSelectedListener(item -> {
            drawerLayout.closeDrawer(GravityCompat.START);
            if (item.getItemId() == R.id.nav_wallpapers) {
                loadFragment(WallpapersFragment.newInstance());
            } else if (item.getItemId() == R.id.nav_categories) {
                loadFragment(CategoryFragment.newInstance());
            } else if (item.getItemId() == R.id.nav_favourites) {
                loadFragment(FavouriteFragment.newInstance());
            } else if (item.getItemId() == R.id.nav_more_apps) {
                loadFragment(MoreAppsFragment.newInstance());
            } else if (item.getItemId() == R.id.nav_settings) {
                startActivity(new Intent(MainActivity.this, ActivitySettings.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return false;
            }
            return true;
        });

        // After a recreate (e.g. night mode changed) the restored screen stays.
        if (savedInstanceState == null) {
            loadFragment(WallpapersFragment.newInstance());
        }
    }

    private void loadFragment(Fragment fragment) {
        // replace drops whatever fragment is in the container, and nothing goes on the back stack,
        // so Back leaves the activity rather than stepping back through earlier screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void showDialogAbout() {
        // The version comes from BuildConfig through the about_version format string. The OK
        // button has no listener and only dismisses the dialog.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.about_version, BuildConfig.VERSION_NAME))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
