/*
 * Opens the premium screen the way a user reaches it from the main screen, taps a subscription
 * button and checks the status text and the stored flag. The billing client here is a stub whose
 * launchBillingFlow hands its static response code straight to the listener, so a test chooses
 * paid or unpaid by setting that code first.
 */
package com.hd.wallpapers.macro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.hd.wallpapers.macro.activity.MainActivity;
import com.hd.wallpapers.macro.activity.PremiumActivity;
import com.hd.wallpapers.macro.helper.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private PremiumActivity openPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_categories, 0);
        // Selecting the categories item goes through the navigation menu, and idling the main
        // looper lets the queued work run before img_pro is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_pro).performClick();
        // The click only records the start request in the shadow; the premium screen is then built
        // from that same intent, so it gets whatever extras the main screen put in it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
    }

    private boolean saved() {
        // Reads the raw preference key directly, so the result does not depend on
        // SharedPref.getSubs().
        return ctx.getSharedPreferences("niagara_walls", Context.MODE_PRIVATE).getBoolean("SubsApp", false);
    }

    @Test
    public void subscriptionTapEndsUnpaid() {
        PremiumActivity p = openPremium();
        assertTrue(p.findViewById(R.id.sub_1_btn).isShown());
        assertTrue(p.findViewById(R.id.sub_2_btn).isShown());
        // With the stub's default ITEM_UNAVAILABLE answer, the purchase fails.
        p.findViewById(R.id.sub_1_btn).performClick();
        assertEquals(ctx.getString(R.string.purchase_failed), ((TextView) p.findViewById(R.id.premium_status)).getText().toString());
        assertFalse(saved());
        assertFalse(new SharedPref(ctx).getSubs());
    }

    @Test
    public void paidAnswerIsSavedButGetSubsStaysFalse() {
        // The response code is static and is read when the flow launches, so the finally block
        // restores ITEM_UNAVAILABLE for any later test.
        BillingClient.setResponseCodeForTest(BillingClient.OK);
        try {
            PremiumActivity p = openPremium();
            p.findViewById(R.id.sub_2_btn).performClick();
            assertEquals(ctx.getString(R.string.purchase_done), ((TextView) p.findViewById(R.id.premium_status)).getText().toString());
            assertTrue(saved());
            assertFalse(new SharedPref(ctx).getSubs());
        } finally {
            BillingClient.setResponseCodeForTest(BillingClient.ITEM_UNAVAILABLE);
        }
    }
}
