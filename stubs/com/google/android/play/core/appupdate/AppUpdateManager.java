// Stand-in for Play In-App Update's AppUpdateManager. Updates come from the Play Store, which this host does
// not have: asking for update info fails, so no update flow ever starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return failed();
    }

    /** No update is ever downloaded here, so the listener is never called. */
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public Task<Void> completeUpdate() {
        return failed();
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
        return false;
    }

    private static <T> Task<T> failed() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Play Store is not available"));
        return source.getTask();
    }
}
