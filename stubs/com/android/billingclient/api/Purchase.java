/* Stand-in for Google Play Billing's Purchase (a billing service, not rebuilt here): a confirmed purchase of one product. */
package com.android.billingclient.api;

public class Purchase {

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }
}
