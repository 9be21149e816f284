// Stand-in for Google Play services' GoogleApiAvailability. The Play services that the app asks for are played
// by the stand-ins beside this one (sign-in hands back the account a run names), so every check reports SUCCESS;
// what each of them cannot do here (split install, install referrer, push tokens) it reports itself.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
