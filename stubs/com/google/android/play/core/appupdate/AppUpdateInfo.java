// Stand-in for Play In-App Update's AppUpdateInfo: what the Play Store knows of an update for the app.
package com.google.android.play.core.appupdate;

import androidx.annotation.Nullable;

public abstract class AppUpdateInfo {
    public abstract int availableVersionCode();

    public abstract int updateAvailability();

    public abstract int installStatus();

    public abstract int updatePriority();

    @Nullable
    public abstract Integer clientVersionStalenessDays();

    public abstract boolean isUpdateTypeAllowed(int appUpdateType);
}
