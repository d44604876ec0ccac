// A stand-in for Google Play's billing client (not served by the registry); it sells nothing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {

    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;

    private static int responseCode = ITEM_UNAVAILABLE;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** There is no store: the listener hears ITEM_UNAVAILABLE, unless a test has set another answer. */
    public void launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(responseCode, productId);
    }

    /** Tests only. */
    public static void setResponseCodeForTest(int code) {
        responseCode = code;
    }

    public static class Builder {

        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
