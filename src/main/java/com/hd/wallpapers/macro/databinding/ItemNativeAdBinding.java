// Stands in for the class Android's view binding would generate from res/layout/item_native_ad.xml.
package com.hd.wallpapers.macro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hd.wallpapers.macro.R;

/**
 * Wraps the item_native_ad layout: a FrameLayout root holding the native ad view, found once when
 * bound.
 */
public final class ItemNativeAdBinding {
    private final FrameLayout rootView;
    public final NativeAdView admobNativeAdContainer;

    private ItemNativeAdBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The one required lookup; a layout without admob_native_ad_container throws from find
        // here.
        admobNativeAdContainer = find(rootView, R.id.admob_native_ad_container);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemNativeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemNativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root is returned. Attaching to parent, which must
        // then be non-null, is done by hand.
        View root = inflater.inflate(R.layout.item_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemNativeAdBinding bind(View rootView) {
        // A root that is not a FrameLayout fails this cast.
        return new ItemNativeAdBinding((FrameLayout) rootView);
    }

    /**
     * Throws a NullPointerException that names the missing id's resource name.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
