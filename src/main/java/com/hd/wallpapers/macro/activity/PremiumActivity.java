/*
 * Offers two subscriptions, each launched from its own button through a BillingClient that reports
 * back to this activity. On a successful result the subscription flag is stored in SharedPref. A
 * status line tells the user whether the purchase went through.
 */
package com.hd.wallpapers.macro.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.hd.wallpapers.macro.Config;
import com.hd.wallpapers.macro.R;
import com.hd.wallpapers.macro.helper.Helper;
import com.hd.wallpapers.macro.helper.SharedPref;

public class PremiumActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        Helper.transparentStatusBarNavigation(this);

        MaterialToolbar materialToolbar = findViewById(R.id.toolbar);
        materialToolbar.setNavigationOnClickListener(v -> finish());

        // Registering this activity as the listener is what routes purchase results into
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        findViewById(R.id.sub_1_btn).setOnClickListener(v -> billingClient.launchBillingFlow(this, Config.sub_1));
        findViewById(R.id.sub_2_btn).setOnClickListener(v -> billingClient.launchBillingFlow(this, Config.sub_2));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, String productId) {
        TextView status = findViewById(R.id.premium_status);
        if (responseCode == BillingClient.OK) {
            new SharedPref(this).setSubs(true);
            status.setText(R.string.purchase_done);
        } else {
            status.setText(R.string.purchase_failed);
        }
    }
}
