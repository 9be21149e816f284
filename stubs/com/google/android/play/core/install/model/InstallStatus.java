// Stand-in for Play In-App Update's InstallStatus: the states of an update download and install.
package com.google.android.play.core.install.model;

public final class InstallStatus {
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
