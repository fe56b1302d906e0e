/*
 * Stand-in for Google Play Billing's BillingClient (a billing service, not rebuilt here): only the
 * members AbonelikIslemleri calls. Every purchase flow answers USER_CANCELED with no purchase,
 * unless a test has called confirmNextPurchase(), which confirms the next flow only.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private static boolean confirmNext;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next purchase flow is confirmed. */
    public static void confirmNextPurchase() {
        confirmNext = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (confirmNext) {
            confirmNext = false;
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                    Collections.singletonList(new Purchase(params.getProductId())));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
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
