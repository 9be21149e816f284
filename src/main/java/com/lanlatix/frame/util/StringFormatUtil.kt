package com.lanlatix.frame.util

import org.json.JSONObject
import java.security.MessageDigest
import java.util.Locale

/**
 * The text as an Int, or the default for null or non-numeric text.
 */
fun String?.parseIntOrDefaultNonNull(default: Int = 0): Int = this?.trim()?.toIntOrNull() ?: default

object StringFormatUtil {

    fun parseIntOrDefaultNonNull(text: String?, default: Int): Int = text.parseIntOrDefaultNonNull(default)

    /**
     * Null for null, empty or malformed text.
     */
    fun parseJsonObjectOrNull(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSONObject(text)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Lower-case hex of the MD5 of the text's UTF-8 bytes; "" for null.
     */
    fun md5Hex(text: String?): String {
        if (text == null) return ""
        return bytesToHex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))
    }

    /**
     * 1234 -> "1.2K", 5600000 -> "5.6M", 7100000000 -> "7.1B"; below 1000 the plain number.
     */
    fun formatCompactCount(count: Long): String {
        val abs = Math.abs(count)
        val (value, unit) = when {
            abs >= 1_000_000_000L -> count / 1_000_000_000.0 to "B"
            abs >= 1_000_000L -> count / 1_000_000.0 to "M"
            abs >= 1_000L -> count / 1_000.0 to "K"
            else -> return count.toString()
        }
        // Truncated, not rounded, so 1999 shows "1.9K" rather than "2.0K".
        val text = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10).removeSuffix(".0")
        return text + unit
    }
}
