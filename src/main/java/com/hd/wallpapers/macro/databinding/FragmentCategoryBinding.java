// Stands in for the class Android's view binding would generate from res/layout/fragment_category.xml.
package com.hd.wallpapers.macro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hd.wallpapers.macro.R;

/**
 * Caches the views of fragment_category under a RelativeLayout root: a toolbar, two image buttons,
 * a swipe-refresh list, a progress indicator and the not-found views.
 */
public final class FragmentCategoryBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout relativeCatBg;
    public final MaterialToolbar toolbar;
    public final ImageButton imgVert;
    public final ImageButton imgPro;
    public final SwipeRefreshLayout swiperefreshlayout;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator circularIndicator;
    public final ImageView noFoundAnim;
    public final TextView noFoundWalls;

    /**
     * relativeCatBg and the root are separate lookups. relativeCatBg resolves to the root only if
     * the root itself carries relative_cat_bg, since findViewById also checks the view it is
     * called on.
     */
    private FragmentCategoryBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        relativeCatBg = find(rootView, R.id.relative_cat_bg);
        toolbar = find(rootView, R.id.toolbar);
        imgVert = find(rootView, R.id.img_vert);
        imgPro = find(rootView, R.id.img_pro);
        swiperefreshlayout = find(rootView, R.id.swiperefreshlayout);
        recyclerView = find(rootView, R.id.recyclerView);
        circularIndicator = find(rootView, R.id.circular_indicator);
        noFoundAnim = find(rootView, R.id.no_found_anim);
        noFoundWalls = find(rootView, R.id.no_found_walls);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so bind receives the layout root. When attachToParent is true,
     * the root is then added to parent, which therefore must be non-null.
     */
    public static FragmentCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCategoryBinding bind(View rootView) {
        // Throws ClassCastException when the given view is not a RelativeLayout.
        return new FragmentCategoryBinding((RelativeLayout) rootView);
    }

    /**
     * Turns a missing view into a NullPointerException that names the id's resource name, so a
     * layout edit that drops an id fails as soon as the binding is made.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
