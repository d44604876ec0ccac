// Stands in for the class Android's view binding would generate from res/layout/wallpaper_item.xml.
package com.hd.wallpapers.macro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.hd.wallpapers.macro.R;

/**
 * Typed references to the card, background, thumbnail, bottom shadow, name and featured label of
 * the wallpaper_item layout. These are the same ids as in CategoryWallpapersLightBinding, under a
 * MaterialCardView root.
 */
public final class WallpaperItemBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView wallpapersCard;
    public final ConstraintLayout constraintBg;
    public final ImageView wallpaperThumb;
    public final View bgShadowBottom;
    public final TextView wallpaperName;
    public final TextView featured;

    /**
     * Lookups run under the root in field order. wallpapersCard may be the root itself if the root
     * carries wallpapers_card, since findViewById also checks the view it is called on.
     */
    private WallpaperItemBinding(MaterialCardView rootView) {
        this.rootView = rootView;
        wallpapersCard = find(rootView, R.id.wallpapers_card);
        constraintBg = find(rootView, R.id.constraint_bg);
        wallpaperThumb = find(rootView, R.id.wallpaper_thumb);
        bgShadowBottom = find(rootView, R.id.bg_shadow_bottom);
        wallpaperName = find(rootView, R.id.wallpaper_name);
        featured = find(rootView, R.id.featured);
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater returns the layout root rather than parent; the optional
        // attach follows through addView.
        View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WallpaperItemBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a MaterialCardView.
        return new WallpaperItemBinding((MaterialCardView) rootView);
    }

    /**
     * A missing id ends binding with a NullPointerException that names its resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
