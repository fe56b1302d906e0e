/* Stand-in for Google Play Billing's BillingFlowParams (a billing service, not rebuilt here): the product a purchase flow is for. */
package com.android.billingclient.api;

public class BillingFlowParams {

    private final String productId;

    private BillingFlowParams(String productId) {
        this.productId = productId;
    }

    String getProductId() {
        return productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId);
        }
    }
}
