/*
 * Shows a single category's wallpapers under two tabs, with the category name taken from the
 * launching intent. Night mode, font and amoled colors are applied in the same order as in
 * MainActivity. Each tab selection then builds a new fragment for the shared container.
 */
package com.hd.wallpapers.macro.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.fragments.CatRandomFragment;
import com.hd.wallpapers.macro.fragments.CatRecentFragment;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

/**
 * One category, opened with extra "cat_name": tab 0 lists its wallpapers in server order, tab 1
 * shuffled.
 */
public class WallpaperCategory extends AppCompatActivity {

    SharedPref sharedPref;
    /**
     * Read from the "cat_name" extra and passed on unchanged, both as the toolbar title and to
     * each tab fragment, so a missing extra gives null to both.
     */
    String cat_name;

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

        Helper.applyFont(this);
        setContentView(R.layout.activity_wallpaper_category);

        cat_name = getIntent().getStringExtra("cat_name");

        MaterialToolbar materialToolbar = findViewById(R.id.toolbar);
        materialToolbar.setTitle(cat_name);
        materialToolbar.setNavigationOnClickListener(v -> finish());

        Helper.transparentStatusBarNavigation(this);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        if (sharedPref.loadAmoled()) {
            findViewById(R.id.category_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            tabLayout.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        // Only a change of tab swaps the fragment; reselecting the current tab keeps it as it is.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab is shown directly, because adding the listener does not report the tab
        // that is already selected. Unlike in MainActivity, this also runs after a recreate.
        showTab(0);
    }

    private void showTab(int position) {
        // Position 0 picks the recent fragment and any other position picks the random one. A new
        // instance is made on each switch and replace discards the old one, so the list loads
        // again.
        Fragment fragment = position == 0 ? CatRecentFragment.newInstance() : CatRandomFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("cat_name", cat_name);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.cat_container, fragment).commit();
    }
}
