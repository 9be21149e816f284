/*
 * Reads typed Bundle values, using a parsed String under the same key as the fallback, then the
 * caller's default when the key is absent or unparsable.
 */
package com.lanlatix.frame.ext

import android.os.Bundle

/**
 * 优先获取String类型的数据
 */
fun Bundle.getBooleanSafe(name: String, defaultValue: Boolean): Boolean {
    return try {
        getBoolean(name, getString(name)?.toBoolean() ?: defaultValue)
    } catch (exception: Exception) {
        defaultValue
    }
}

fun Bundle.getIntSafe(name: String, defaultValue: Int): Int {
    return try {
        // A String "42" gives 42, while "abc" makes toInt throw, so defaultValue comes back.
        getInt(name, getString(name)?.toInt() ?: defaultValue)
    } catch (exception: Exception) {
        defaultValue
    }
}

fun Bundle.getLongSafe(name: String, defaultValue: Long): Long {
    return try {
        getLong(name, getString(name)?.toLong() ?: defaultValue)
    } catch (exception: Exception) {
        defaultValue
    }
}
