// Stand-in for the AdMob SDK's AdRequest (not served by the registry): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
