/*
 * Stand-in for Google Sign-In's GoogleSignInClient (a sign-in service, not rebuilt here). Its
 * sign-in Intent names Google Play services' sign-in screen; whoever answers it returns the chosen
 * account's name under AccountManager.KEY_ACCOUNT_NAME.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.getScopeUri());
        }
        return new Intent(ACTION_SIGN_IN)
                .setPackage("com.google.android.gms")
                .putStringArrayListExtra("scopes", scopes)
                .putExtra("requestEmail", options.email);
    }
}
