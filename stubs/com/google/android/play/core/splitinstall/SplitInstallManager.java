// Stand-in for Play Feature Delivery's SplitInstallManager. Feature modules come from the Play Store, which
// this host does not have: no module is installed, and every request fails with API_NOT_AVAILABLE.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import java.util.Collections;
import java.util.Set;

public class SplitInstallManager {
    SplitInstallManager() {
    }

    /** No session ever changes state here, so the listener is never called. */
    public void registerListener(SplitInstallStateUpdatedListener listener) {
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return failed();
    }

    public Task<Void> cancelInstall(int sessionId) {
        return failed();
    }

    public Task<SplitInstallSessionState> getSessionState(int sessionId) {
        return failed();
    }

    public Set<String> getInstalledModules() {
        return Collections.emptySet();
    }

    private static <T> Task<T> failed() {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE));
        return source.getTask();
    }
}
