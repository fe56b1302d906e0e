package com.belnozo.myovertimehours;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether ads are off in the app's SharedPreferences. Ads are on until SetReklamDurumu is
 * called (an opened ad or a confirmed subscription); nothing turns them back on.
 */
public class ReklamIslemleri {

    private static final String SharedPref = "mesailerim";
    private static final String ReklamKapali = "ReklamKapali";

    private final SharedPreferences preferences;

    public ReklamIslemleri(Context context) {
        preferences = context.getSharedPreferences(SharedPref, Context.MODE_PRIVATE);
    }

    /** True once ads are off. */
    public boolean GetReklamDurumu() {
        return preferences.getBoolean(ReklamKapali, false);
    }

    /** Turns ads off. */
    public void SetReklamDurumu() {
        preferences.edit().putBoolean(ReklamKapali, true).commit();
    }
}
