/* Stand-in for AdMob's AdRequest (an ad service, not rebuilt here): the request that AdView.loadAd takes. */
package com.google.android.gms.ads;

public class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
