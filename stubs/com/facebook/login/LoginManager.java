// Stand-in for the Facebook SDK's LoginManager: Facebook login. The Facebook account signed in on the device is
// the one the run or test names in the system property "facebook.account"; a login hands its token back (the
// token names the account, as Facebook's verified one would to the app's server), and without one the login is
// cancelled. Either way the answer comes on the main thread, after the login dialog would have closed.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        String account = System.getProperty("facebook.account", "").trim();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account.isEmpty()) {
                target.onCancel();
            } else {
                target.onSuccess(new LoginResult(account));
            }
        });
    }

    public void logOut() {
    }
}
