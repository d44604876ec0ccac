// Stands in for the class Android's view binding would generate from res/layout/fragment_cat_random.xml.
package com.hd.wallpapers.macro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hd.wallpapers.macro.R;

/**
 * Binds the views of fragment_cat_random to typed fields: under a CoordinatorLayout root, a
 * refreshable list, a progress indicator and the not-found image and text.
 */
public final class FragmentCatRandomBinding {
    private final CoordinatorLayout rootView;
    public final RelativeLayout rltLayout;
    public final SwipeRefreshLayout swiperefreshlayout;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator circularIndicator;
    public final ImageView noFoundAnim;
    public final TextView noFoundWalls;

    /**
     * Lookups run in field order and stop at the first id the layout lacks, with a
     * NullPointerException from find.
     */
    private FragmentCatRandomBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        rltLayout = find(rootView, R.id.rlt_layout);
        swiperefreshlayout = find(rootView, R.id.swiperefreshlayout);
        recyclerView = find(rootView, R.id.recyclerView);
        circularIndicator = find(rootView, R.id.circular_indicator);
        noFoundAnim = find(rootView, R.id.no_found_anim);
        noFoundWalls = find(rootView, R.id.no_found_walls);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes from XML are not turned into layout
     * params. Use the three-argument form when a parent is at hand.
     */
    public static FragmentCatRandomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCatRandomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the returned view is the layout root and not parent.
        // When asked, attaching is done by addView.
        View root = inflater.inflate(R.layout.fragment_cat_random, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCatRandomBinding bind(View rootView) {
        // A root that is not a CoordinatorLayout throws ClassCastException here.
        return new FragmentCatRandomBinding((CoordinatorLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
