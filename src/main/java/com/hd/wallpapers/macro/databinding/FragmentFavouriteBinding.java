// Stands in for the class Android's view binding would generate from res/layout/fragment_favourite.xml.
package com.hd.wallpapers.macro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.hd.wallpapers.macro.R;

/**
 * Typed view references for fragment_favourite under a ConstraintLayout root: an app bar with a
 * toolbar and an image button, a list and a not-found text.
 */
public final class FragmentFavouriteBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout constraintBg;
    public final AppBarLayout appbarlayout;
    public final MaterialToolbar toolbar;
    public final ImageButton imgVert;
    public final RecyclerView recyclerView;
    public final MaterialTextView noFound;

    /**
     * All six ids must exist in the layout. find stops at the first missing one with a
     * NullPointerException.
     */
    private FragmentFavouriteBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        constraintBg = find(rootView, R.id.constraint_bg);
        appbarlayout = find(rootView, R.id.appbarlayout);
        toolbar = find(rootView, R.id.toolbar);
        imgVert = find(rootView, R.id.img_vert);
        recyclerView = find(rootView, R.id.recyclerView);
        noFound = find(rootView, R.id.no_found);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach.
     */
    public static FragmentFavouriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root. Attaching is then done by
        // addView, and only when asked.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFavouriteBinding bind(View rootView) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new FragmentFavouriteBinding((ConstraintLayout) rootView);
    }

    /**
     * The return type follows the target field, so a view of another class under the same id
     * surfaces as ClassCastException at the assignment.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
