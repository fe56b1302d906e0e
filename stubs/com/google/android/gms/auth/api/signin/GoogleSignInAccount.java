/* Stand-in for Google Sign-In's GoogleSignInAccount (a sign-in service, not rebuilt here): the signed-in Google account. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    private final Account account;

    GoogleSignInAccount(String name) {
        account = new Account(name, "com.google");
    }

    public Account getAccount() {
        return account;
    }
}
