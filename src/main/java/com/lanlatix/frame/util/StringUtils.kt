package com.lanlatix.frame.util

import android.text.Html
import android.text.Spanned
import androidx.core.text.BidiFormatter
import org.json.JSONException
import org.json.JSONObject

object StringUtils {

    fun toIntOrDefault(text: String?, default: Int = 0): Int {
        return text?.trim()?.toIntOrNull() ?: default
    }

    /**
     * Lower-case hex MD5 of the text, used as a stable file or task name for a url.
     */
    fun md5(text: String?): String {
        return HashUtils.md5Hex(text ?: "")
    }

    /**
     * Keeps the first [maxLength] characters and marks the cut with an ellipsis.
     */
    fun truncate(text: String?, maxLength: Int): String {
        val value = text ?: ""
        return if (value.length > maxLength) value.take(maxLength) + "..." else value
    }

    /**
     * Replaces the characters a file name can't hold.
     */
    fun sanitize(name: String?): String {
        return (name ?: "").replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
    }

    fun toJSONObject(json: String?): JSONObject? {
        if (json.isNullOrEmpty()) return null
        return try {
            JSONObject(json)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * [text] wrapped for the direction of the current locale, so mixed-direction text shows in order.
     */
    fun toDisplayText(text: String?): String {
        return BidiFormatter.getInstance().unicodeWrap(text.orEmpty())
    }

    fun fromHtml(html: String?): Spanned {
        return Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
    }
}

/**
 * The text read as HTML, as [StringUtils.fromHtml] reads it.
 */
fun String.toSpanned(): Spanned = StringUtils.fromHtml(this)
