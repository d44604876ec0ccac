// Stand-in for the AdMob SDK's NativeAd (not served by the registry): no ad is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
