// A stand-in for Google Play's billing client (not served by the registry); it sells nothing.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(int responseCode, String productId);
}
