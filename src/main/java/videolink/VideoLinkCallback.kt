package videolink

/**
 * Told of a link to a YouTube video the user clicked in a page.
 */
interface VideoLinkCallback {

    fun onVideoLinkClick(link: String)
}
