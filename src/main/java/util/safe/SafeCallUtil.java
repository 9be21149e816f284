/*
 * Static helpers that pass a Runnable back unchanged and otherwise do nothing. isEnabled reports
 * false, both lookups return null, and failure reports and disposal are ignored.
 */
package util.safe;

import androidx.annotation.Nullable;

public final class SafeCallUtil {

    /** Returns the given runnable unchanged. */
    @Nullable
    public static Runnable wrapWithName(@Nullable Runnable r, @Nullable String tag) {
        return r;
    }

    /**
     * Callers that gate on this never take the enabled path.
     */
    public static boolean isEnabled() {
        return false;
    }

    public static void reportFailure(@Nullable Object target, Throwable t) {
    }

    @Nullable
    public static Object findByName(@Nullable String tag) {
        return null;
    }

    @Nullable
    public static Object getNamed(@Nullable Object target, @Nullable String tag) {
        return null;
    }

    public static void dispose(@Nullable Object delegate) {
    }
}
