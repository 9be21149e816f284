package mime

import android.webkit.MimeTypeMap
import okhttp3.Headers

/**
 * Mime type and charset of a web resource, read from its response headers or guessed from its url.
 */
object MimeUtil {

    /**
     * "type/subtype" of the Content-Type header, e.g. "text/html" for "text/html; charset=utf-8".
     */
    fun getMime(headers: Headers): String? {
        val contentType = headers["Content-Type"] ?: return null
        return contentType.substringBefore(';').trim().takeIf { it.isNotEmpty() }
    }

    /**
     * Guessed from the file extension of the url, e.g. "image/png" for ".../a.png".
     */
    fun getMimeFromUrl(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    /**
     * The charset parameter of the Content-Type header, e.g. "utf-8"; null when it names none.
     */
    fun charset(headers: Headers): String? {
        val contentType = headers["Content-Type"] ?: return null
        return contentType.split(';')
            .map { it.trim() }
            .firstOrNull { it.startsWith("charset=", ignoreCase = true) }
            ?.substringAfter('=')
            ?.trim('"', ' ')
    }
}
