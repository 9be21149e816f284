// Stand-in for Play services' Google account chooser, which the sign-in intent opens. The device's Google account
// is the one the run or test names in the system property "google.account"; the chooser hands it back at once
// (its ID token names the account, as Google's verified token would to the app's server), and without one it
// cancels.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID_TOKEN = "googleSignInIdToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("google.account", "").trim();
        if (account.isEmpty()) {
            setResult(RESULT_CANCELED, new Intent());
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, account));
        }
        finish();
    }
}
