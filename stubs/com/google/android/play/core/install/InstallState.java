// Stand-in for Play In-App Update's InstallState: a snapshot of a flexible update's download and install.
package com.google.android.play.core.install;

public abstract class InstallState {
    public abstract int installStatus();
}
