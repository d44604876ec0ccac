// Stand-in for the AdMob SDK's AdLoader (not served by the registry): it loads no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private AdLoader() {
    }

    /** Asks for no ad: the listener is never called, as when no ad fills the slot. */
    public void loadAds(AdRequest adRequest, int count) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
