// Stand-in for the Facebook SDK's FetchedAppSettings: the settings Facebook's servers hold for an app.
package com.facebook.internal;

import androidx.annotation.Nullable;

public final class FetchedAppSettings {
    @Nullable
    private final String eventRules;

    public FetchedAppSettings(@Nullable String eventRules) {
        this.eventRules = eventRules;
    }

    @Nullable
    public String getEventRules() {
        return eventRules;
    }
}
