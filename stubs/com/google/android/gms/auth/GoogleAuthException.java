/* Stand-in for Google Play services' GoogleAuthException, which GoogleAccountCredential links against. */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
