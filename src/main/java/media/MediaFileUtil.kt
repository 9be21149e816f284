package media

/**
 * Tells media kinds apart by the file name.
 */
object MediaFileUtil {
    /**
     * True when the path or URL, without its query, ends in ".gif" (any case).
     */
    fun isGifUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.substringBefore('?').endsWith(".gif", ignoreCase = true)
    }
}
