/*
 * Stand-in for AdMob's AdView (an ad service, not rebuilt here). loadAd shows a plain placeholder
 * banner; no ad is ever fetched or opened, so the listener is kept but never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Reklam");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 224, 130));
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
