// Stand-in for the Play Install Referrer library's InstallReferrerStateListener: hears how a connection to
// the Play Store's referrer service went.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
