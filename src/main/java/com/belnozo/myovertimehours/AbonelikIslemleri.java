/*
 * Sells the subscription product ABONELIK_URUNU through Play Billing. The buy button starts the
 * billing flow, and the client reports the result back to onPurchasesUpdated, because this
 * activity is the client's listener. An OK response with at least one purchase turns ads off
 * through ReklamIslemleri and closes the screen. Any other outcome shows a toast and leaves the
 * screen open.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Purchase screen: buys the ad-free subscription through Google Play Billing. Only a confirmed
 * purchase turns ads off.
 */
public class AbonelikIslemleri extends Activity implements PurchasesUpdatedListener {

    static final String ABONELIK_URUNU = "reklamsiz_abonelik";

    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abonelik_islemleri);

        // Passing this as the listener routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).setListener(this).build();

        Button butSatinAl = (Button) findViewById(R.id.butSatinAl);
        butSatinAl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                billingClient.launchBillingFlow(AbonelikIslemleri.this,
                        BillingFlowParams.newBuilder().setProductId(ABONELIK_URUNU).build());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // An OK code with a null or empty list still counts as no purchase.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && !purchases.isEmpty()) {
            // Ads stay off from here on, because ReklamIslemleri offers no way to turn them back
            // on.
            new ReklamIslemleri(getBaseContext()).SetReklamDurumu();
            // The screen finishes only on success, so after a failure the user can tap buy again.
            finish();
        } else {
            Toast.makeText(this, getResources().getString(R.string.SatinAlmaYok), Toast.LENGTH_LONG).show();
        }
    }
}
