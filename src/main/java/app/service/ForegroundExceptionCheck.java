/*
 * Reports whether an object is a ForegroundServiceStartNotAllowedException, and returns false for
 * null.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundExceptionCheck {
    public static boolean isForegroundException(Object exception) {
        return exception instanceof ForegroundServiceStartNotAllowedException;
    }
}
