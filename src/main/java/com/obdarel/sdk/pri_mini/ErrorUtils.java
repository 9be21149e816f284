/*
 * Keeps two public static values and a helper whose throw null always raises and is caught, so it
 * returns an empty string.
 */
package com.obdarel.sdk.pri_mini;

public class ErrorUtils {
    public static Integer cachedValue;
    public static long lastValue = -1L;

    public static String safeString(String ignored) {
        try {
            throw null;
        } catch (Exception e) {
            return "";
        }
    }
}
