/*
 * Casts any object to ForegroundServiceStartNotAllowedException. A non-null object of another type
 * throws ClassCastException, and null passes through.
 */
package app.service;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundExceptionCast {
    public static ForegroundServiceStartNotAllowedException cast(Object exception) {
        return (ForegroundServiceStartNotAllowedException) exception;
    }
}
