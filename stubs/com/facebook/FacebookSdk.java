// Stand-in for the Facebook SDK's FacebookSdk settings. No Facebook app id or Facebook server is here: the
// settings are only held, and since no app settings are ever fetched from Facebook, data use is never marked
// restricted.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();
    private static volatile boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        autoLogAppEventsEnabled = flag;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }

    public static boolean isDataRestricted() {
        return false;
    }
}
