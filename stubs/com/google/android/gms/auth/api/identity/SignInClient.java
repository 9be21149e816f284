// Stand-in for Google Identity's one-tap SignInClient. One-tap runs in Play services, which is not here:
// starting it fails, and no intent data ever carries a credential (SIGN_IN_REQUIRED).
package com.google.android.gms.auth.api.identity;

import android.content.Intent;
import androidx.annotation.Nullable;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SignInClient {
    SignInClient() {
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        TaskCompletionSource<BeginSignInResult> source = new TaskCompletionSource<>();
        source.setException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "not signed in"));
        return source.getTask();
    }

    public SignInCredential getSignInCredentialFromIntent(@Nullable Intent data) throws ApiException {
        throw new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "not signed in");
    }

    public Task<Void> signOut() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
