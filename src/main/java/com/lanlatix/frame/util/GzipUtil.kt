package com.lanlatix.frame.util

import okio.ByteString
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object GzipUtil {
    /**
     * Returns the gunzipped bytes as UTF-8 text.
     */
    fun unGzip(bytes: ByteString): String {
        return GZIPInputStream(ByteArrayInputStream(bytes.toByteArray())).use {
            String(it.readBytes(), Charsets.UTF_8)
        }
    }
}

/**
 * The host part of this URL, or an empty string when it has none or does not parse.
 */
fun String.getUriHost(): String {
    return try {
        java.net.URI(this).host ?: ""
    } catch (e: Exception) {
        ""
    }
}
