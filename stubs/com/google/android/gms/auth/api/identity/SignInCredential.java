// Stand-in for Google Identity's SignInCredential: the credential a one-tap sign-in returns. One-tap never
// succeeds here, so none is ever made.
package com.google.android.gms.auth.api.identity;

import androidx.annotation.Nullable;

public final class SignInCredential {
    @Nullable
    private final String googleIdToken;

    private SignInCredential(@Nullable String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    @Nullable
    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
