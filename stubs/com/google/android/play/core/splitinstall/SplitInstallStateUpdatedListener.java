// Stand-in for Play Feature Delivery's SplitInstallStateUpdatedListener: hears every state change of the
// install sessions.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
