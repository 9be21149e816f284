package linkparser

import java.net.URI

/**
 * Finds the video id in a link to a YouTube video: a watch page (youtube.com/watch?v=ID, also on
 * m., music. and www.), a short link (youtu.be/ID), an embedded, shorts, live or /v/ page.
 */
object YoutubeLinkParser {

    private val VIDEO_ID = Regex("[0-9A-Za-z_-]{11}")
    private val HOSTS = setOf("youtube.com", "m.youtube.com", "music.youtube.com", "youtube-nocookie.com")
    private val PATHS = listOf("/embed/", "/shorts/", "/live/", "/v/")

    /**
     * The video's id, or null when [link] is no link to a YouTube video. A link without its scheme
     * ("youtu.be/ID") is read as https.
     */
    fun parse(link: String): String? {
        val text = link.trim()
        val uri = try {
            URI(if (text.contains("://")) text else "https://$text")
        } catch (e: Exception) {
            return null
        }
        if (uri.scheme?.lowercase() !in setOf("http", "https")) return null
        val host = uri.host?.lowercase()?.removePrefix("www.") ?: return null
        val path = uri.path.orEmpty()
        val id = when {
            host == "youtu.be" -> path.removePrefix("/").substringBefore('/')
            host !in HOSTS -> return null
            path == "/watch" -> uri.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("v=") }?.removePrefix("v=")
            else -> PATHS.firstOrNull { path.startsWith(it) }?.let { path.removePrefix(it).substringBefore('/') }
        }
        return id?.takeIf { VIDEO_ID.matches(it) }
    }
}
