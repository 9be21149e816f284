/*
 * Typed reads from a SparseArray: key 0 as an int defaulting to -1, and key 1 as bytes defaulting
 * to an empty array.
 */
package com.obdarel.sdk.pri_mini;

import android.util.SparseArray;

public class SparseArrayUtils {
    /**
     * Returns null for a null array, a missing key or a value of another type.
     */
    public static <E> E get(SparseArray<Object> sa, int key, Class<E> type) {
        if (sa == null) {
            return null;
        }
        Object obj = sa.get(key);
        return type.isInstance(obj) ? type.cast(obj) : null;
    }

    public static int getInt(SparseArray<Object> sa) {
        Integer ii = get(sa, 0, Integer.class);
        return ii == null ? -1 : ii;
    }

    public static byte[] getBytes(SparseArray<Object> sa) {
        byte[] bytes = get(sa, 1, byte[].class);
        return bytes == null ? new byte[0] : bytes;
    }
}
