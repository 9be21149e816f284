package media

import java.io.File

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

    /**
     * True when the path or URL, without its query, names an MP4 video.
     */
    fun isVideoFormat(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.substringBefore('?').endsWith(".mp4", ignoreCase = true)
    }

    /**
     * True when the path or URL, without its query, names an SVGA animation.
     */
    fun isSvga(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return url.substringBefore('?').endsWith(".svga", ignoreCase = true)
    }

    /**
     * True when the path or URL, without its query, names an animation (SVGA or GIF).
     */
    fun isAnimFormat(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val path = url.substringBefore('?')
        return path.endsWith(".svga", ignoreCase = true) || path.endsWith(".gif", ignoreCase = true)
    }

    /**
     * True when the local file starts with the GIF signature ("GIF8"), whatever its name.
     */
    fun isGif(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        if (!file.isFile) return false
        val head = ByteArray(4)
        val read = file.inputStream().use { it.read(head) }
        return read == 4 && String(head, Charsets.US_ASCII) == "GIF8"
    }

    /**
     * True for pictures that are shown as they are rather than zoomed: animations (GIF, SVGA).
     */
    fun isNonZoomableImage(url: String?): Boolean = isAnimFormat(url)
}
