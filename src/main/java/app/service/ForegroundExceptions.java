/*
 * Returns the message of the given ForegroundServiceStartNotAllowedException, and throws
 * NullPointerException when the argument is null.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundExceptions {
    public static String getMessage(ForegroundServiceStartNotAllowedException exception) {
        return exception.getMessage();
    }
}
