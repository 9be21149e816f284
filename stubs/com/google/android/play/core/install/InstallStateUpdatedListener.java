// Stand-in for Play In-App Update's InstallStateUpdatedListener: hears the progress of a flexible update.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
