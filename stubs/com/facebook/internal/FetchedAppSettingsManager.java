// Stand-in for the Facebook SDK's FetchedAppSettingsManager, which fetches an app's settings from Facebook's
// servers. None can be reached here, so no settings are ever available.
package com.facebook.internal;

import androidx.annotation.Nullable;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    @Nullable
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
