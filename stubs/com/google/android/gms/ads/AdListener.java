/* Stand-in for AdMob's AdListener (an ad service, not rebuilt here): the ad events an app may override. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }
}
