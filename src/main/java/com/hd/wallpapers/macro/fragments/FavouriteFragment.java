/*
 * Lists the wallpapers saved in the local favourites database in a two-column grid, with the same
 * toolbar menu and night, AMOLED and font handling as the category screen. Rows from
 * DatabaseHelper.readAllData are copied into seven parallel string lists, one per column, so index
 * i of every list describes the same wallpaper. onCreateView fills the lists once, and onStart
 * then reopens the helper, swaps in fresh empty lists, binds a new FavouriteAdapter and refills
 * them. Each return to the screen therefore rereads the database. An empty table shows the noFound
 * view and a toast instead of rows.
 */
package com.hd.wallpapers.macro.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.activity.ActivitySettings;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.adapter.FavouriteAdapter;
import com.hd.wallpapers.macro.databinding.FragmentFavouriteBinding;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    private FragmentFavouriteBinding binding;

    MainActivity mainActivity;
    DatabaseHelper myDB;

    /**
     * Parallel lists filled by storeDataInArreys in cursor column order 0 to 6; onStart replaces
     * all seven together so that they stay the same length.
     */
    ArrayList<String> wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category;
    SharedPref sharedPref;
    int position;

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a MainActivity host; the reference serves the drawer button and the
        // About menu item.
        mainActivity = (MainActivity) context;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFavouriteBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        setSharedElementEnterTransition(new MaterialContainerTransform());
        setSharedElementReturnTransition(new MaterialContainerTransform());
        setExitTransition(new MaterialContainerTransform());
        getActivity().getWindow().setSharedElementsUseOverlay(false);
        getActivity().setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.openDrawer();
            }
        });


        // Created here so that onStart, which runs after onCreateView, has a helper to close.
        myDB = new DatabaseHelper(getActivity());

        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();

        sharedPref = new SharedPref(getActivity());

        // Same toolbar colour rules as the category screen: night off gives background, night on
        // gives onBackground unless AMOLED turns it to dark_shadow.
        if (sharedPref.loadNightModeState() == true) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_light_onBackground));
        }
        if (sharedPref.loadNightModeState() == false) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_light_background));
        } else if (sharedPref.loadAmoled()) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
        }

        // True for any stored values because each flag is ORed with its negation, so the font
        // theme chain always runs.
        if (sharedPref.loadNightModeState() |
                !sharedPref.loadNightModeState() |
                sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans")) {
                getActivity().setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                getActivity().setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                getActivity().setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                getActivity().setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                getActivity().setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                getActivity().setTheme(R.style.nothing);
            }
        }

        // Applied after the night-mode colours so AMOLED wins for the toolbar, the background and
        // the system bars.
        if (sharedPref.loadAmoled()) {
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            binding.constraintBg.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            binding.toolbar.setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(getActivity());
        }


        // Fills the lists created just above. onStart runs later and replaces them, so this first
        // read is not what the grid is built from.
        storeDataInArreys();


        binding.imgVert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getActivity(), binding.imgVert);
                popup.getMenuInflater().inflate(R.menu.menu_toolbar, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_top_setting) {
                            Intent i = new Intent(getActivity(), ActivitySettings.class);
                            startActivity(i);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        } else if (item.getItemId() == R.id.menu_top_rate) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                            } catch (android.content.ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                            }
                        } else if (item.getItemId() == R.id.menu_top_moreapps) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps)));
                            startActivity(browserIntent);
                        } else if (item.getItemId() == R.id.menu_top_share) {
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)+"\nhttps://play.google.com/store/apps/details?id="+getActivity().getPackageName());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        } else if (item.getItemId() == R.id.menu_top_about) {
                            mainActivity.showDialogAbout();
                        }

                        return true;
                    }
                });
                popup.show();
            }
        });

        return root;
    }

    void storeDataInArreys() {
        // The cursor is closed at the end on both the empty and the filled path.
        Cursor cursor = myDB.readAllData();

        // With no rows the lists are left as they were, which after onStart means empty, and the
        // placeholder and a short toast are shown.
        if (cursor.getCount() == 0) {
            binding.noFound.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No Favourites", Toast.LENGTH_SHORT).show();
        } else {
            binding.noFound.setVisibility(View.GONE);
            // moveToNext starts before the first row and walks every row. Columns are read by
            // index, so the table's column order must match the list order: id, name, author,
            // thumb, image, featured, category.
            while (cursor.moveToNext()) {
                wallpapers_id.add(cursor.getString(0));
                wallpaper_name.add(cursor.getString(1));
                wallpaper_author.add(cursor.getString(2));
                thumb_url.add(cursor.getString(3));
                image_url.add(cursor.getString(4));
                wallpaper_featured.add(cursor.getString(5));
                wallpaper_category.add(cursor.getString(6));
            }
        }
        cursor.close();
    }

    @Override
    public void onResume() {
        final FavouriteAdapter favouriteAdapter = new FavouriteAdapter(getActivity(), wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);
        favouriteAdapter.notifyItemRemoved(position);
        super.onResume();
    }

    @Override
    public void onStart() {
        // The helper from onCreateView or the last start is closed before it is replaced.
        myDB.close();
        // Fresh lists are needed because storeDataInArreys only appends. Without them, each
        // restart would add every saved row again, so three favourites would show as six on the
        // second start.
        myDB = new DatabaseHelper(getActivity());
        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();
        FavouriteAdapter favouriteAdapter = new FavouriteAdapter(getActivity(), wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);
        // The adapter is set on the new lists before they are filled; span count 2 gives two
        // columns.
        binding.recyclerView.setAdapter(favouriteAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setHasFixedSize(true);
        // Limit zero for view type 0 keeps no recycled cells of that type, so each is created
        // anew.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);


        // Reads the database after the adapter and layout are in place, then the superclass start
        // runs.
        storeDataInArreys();
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
