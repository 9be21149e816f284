// Stand-in for Google Sign-In's GoogleSignInAccount: a signed-in Google account, made from the account chooser's
// result (GoogleSignIn.getSignedInAccountFromIntent).
package com.google.android.gms.auth.api.signin;

import androidx.annotation.Nullable;

public final class GoogleSignInAccount {
    @Nullable
    private final String idToken;
    private final boolean expired;

    GoogleSignInAccount(@Nullable String idToken, boolean expired) {
        this.idToken = idToken;
        this.expired = expired;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }

    public boolean isExpired() {
        return expired;
    }
}
