/*
 * Shows the saved favourites from DatabaseHelper in a two-column grid. onCreate installs the
 * container transition, inflates the layout, wires the toolbar, applies the AMOLED colours and the
 * saved font, and does a first read of the rows. onStart then closes and replaces the helper,
 * builds fresh lists and a new FavouriteAdapter over them, attaches it to the RecyclerView and
 * reads the rows again into those same lists. Every row is held across seven parallel lists that
 * the activity and the adapter share.
 */
package com.hd.wallpapers.macro.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.adapter.FavouriteAdapter;
import com.hd.wallpapers.macro.helper.DatabaseHelper;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

import java.util.ArrayList;

public class ActivityFavorite extends AppCompatActivity {

    MaterialToolbar materialToolbar;
    SharedPref sharedPref;
    DatabaseHelper myDB;
    /**
     * Parallel lists: index i of each list holds one column of the same database row, and they
     * stay equal in length because storeDataInArreys appends to all seven for every row.
     */
    ArrayList<String> wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category;
    int position;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.transparentStatusBarNaviga(this);
        // This must come before setContentView, because Window.requestFeature throws once content
        // has been added to the window.
        getContainerTransform();
        setContentView(R.layout.fragment_favourite);

        // toolbar
        materialToolbar = findViewById(R.id.toolbar);
        // Toolbar navigation goes through onBackPressed, so it behaves exactly like the system
        // back button.
        materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // set amoled theme
        sharedPref = new SharedPref(this);
        // In AMOLED mode the background, toolbar and app bar are painted with the dark shadow
        // colour, and the system bars are recoloured to match.
        if (sharedPref.loadAmoled()) {
            this.setTheme(R.style.amoled_theme);
            findViewById(R.id.constraint_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            findViewById(R.id.appbarlayout).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            amoledStatusBarNavigation(this);
        }

        // Set Constant Font
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // apply the saved font
            if (sharedPref.getFont().equals("unisans")) {
                this.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                this.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                this.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                this.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                this.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                this.setTheme(R.style.nothing);
            }
        }

        // The overflow button in this layout is hidden on this screen.
        ImageButton btn_more = findViewById(R.id.img_vert);
        btn_more.setVisibility(View.GONE);

        myDB = new DatabaseHelper(this);
        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();

        storeDataInArreys();
    }

    private void getContainerTransform() {
        getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        // Shared-element transitions pair views by transition name, so the content view is given
        // this name before the transforms are attached.
        findViewById(android.R.id.content).setTransitionName("EXTRA_VIEW_FAV");
        setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        getWindow().setSharedElementEnterTransition(buildContainerTransform(true));
        getWindow().setSharedElementReturnTransition(buildContainerTransform(false));
    }


    /**
     * The entering flag selects the ENTER or RETURN direction; every container colour is the
     * splash_bg theme attribute resolved against the content view, and the animation lasts 400 ms.
     */
    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setTransitionDirection(entering ? MaterialContainerTransform.TRANSITION_DIRECTION_ENTER : MaterialContainerTransform.TRANSITION_DIRECTION_RETURN);
        transform.setAllContainerColors(MaterialColors.getColor(findViewById(android.R.id.content), R.attr.splash_bg));
        transform.addTarget(android.R.id.content);
        transform.setDuration(400);
        return transform;
    }

    public static void amoledStatusBarNavigation(Activity context) {
        // The translucent status and navigation flags are cleared first so the solid colours set
        // below show through.
        setWindowFlag(context, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        if (new SharedPref(context).loadNightModeState()) {
            context.getWindow().setStatusBarColor(context.getResources().getColor(R.color.md_theme_dark_shadow));
            context.getWindow().setNavigationBarColor(context.getResources().getColor(R.color.md_theme_dark_shadow));
        } else {
            context.getWindow().setStatusBarColor(context.getResources().getColor(R.color.md_theme_light_background));
            context.getWindow().setNavigationBarColor(context.getResources().getColor(R.color.md_theme_light_background));
            // The light status bar flag makes the status icons dark on the light background; this
            // call replaces any other system UI visibility flags with this one.
            context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * With on true the bits are ORed in, otherwise masked out with AND NOT; e.g. flags 0b1010 with
     * bits 0b0010 and on false give 0b1000. The attributes are written back because editing the
     * copy alone changes nothing.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Appends, never clears: cursor columns 0 to 6 go to id, name, author, thumb, image, featured
     * and category in that order, so callers must pass fresh lists or rows are duplicated. An
     * empty cursor shows the no_found text and a toast instead, and the cursor is closed in both
     * cases.
     */
    void storeDataInArreys() {
        Cursor cursor = myDB.readAllData();
        if (cursor.getCount() == 0) {
            MaterialTextView materialTextView = findViewById(R.id.no_found);
            materialTextView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "No Favourites", Toast.LENGTH_SHORT).show();
        } else {
            MaterialTextView materialTextView = findViewById(R.id.no_found);
            materialTextView.setVisibility(View.GONE);
            // The cursor starts before the first row, so moveToNext visits every row and returns
            // false after the last.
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
    protected void onStart() {
        // The helper from onCreate or the last start is closed before it is replaced.
        myDB.close();
        myDB = new DatabaseHelper(this);
        // Fresh lists keep the rows read in onCreate or in an earlier start from being counted
        // twice when the data is read again.
        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();

        // The adapter is built over the new, still-empty lists, and storeDataInArreys below fills
        // those same list objects.
        FavouriteAdapter customAdapter = new FavouriteAdapter(this, wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(customAdapter);
        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findViewById(R.id.recyclerView)).setHasFixedSize(true);

        storeDataInArreys();

        super.onStart();
    }

    @Override
    protected void onResume() {
        FavouriteAdapter customAdapter = new FavouriteAdapter(this, wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);
        customAdapter.notifyItemRemoved(position);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
