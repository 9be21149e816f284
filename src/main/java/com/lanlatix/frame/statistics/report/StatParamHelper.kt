/*
 * Turns a map entry into a Bundle string extra. The value is stringified and passed to
 * validateParam, then cut to 100 characters before it is stored. validateParam only logs, and only
 * in debug builds, so an over-long key or a key with invalid characters is still stored unchanged.
 */
package com.lanlatix.frame.statistics.report

import android.os.Bundle
import app.settings.DebugConfig
import app.log2.Logger2

fun Map.Entry<String, Any>.putToBundle(bundle: Bundle) {
    var key = this.key
    val value = this.value
    var valueStr = if (value is String) value else value.toString()

    validateParam(key, valueStr)

    // 自动截断
    if (valueStr.length > 100) {
        // For example, a 150-character value keeps characters 0 to 99; the debug check above has
        // already logged it at its full length.
        valueStr = valueStr.substring(0, 100)
    }

    bundle.putString(key, valueStr)
}

fun validateParam(key: String, value: String) {
    if (!DebugConfig.isDebug()) {
        return
    }

    if (key.length > 40) {
        Logger2.d("tag_stat", "validParams, key:$key > 40 characters")
    }
    for (i in 0 until key.length) {
        val valid = key[i].isLetterOrDigit() || key[i] == '_'
        if (!valid) {
            Logger2.d("tag_stat", "validParams, key:$key contain invalid characters")
            break
        }
    }
    if (value.length > 100) {
        Logger2.d("tag_stat", "validParams, value:$value > 100 characters")
    }
}
