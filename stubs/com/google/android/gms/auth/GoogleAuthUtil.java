/*
 * Stand-in for Google Play services' GoogleAuthUtil (a sign-in service, not rebuilt here): only the
 * members that GoogleAccountCredential calls. It hands out a bearer token named after the account
 * and keeps no state.
 */
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "stand-in-token:" + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
