package videolink

import app.log2.Logger2 as Logger

/**
 * Handles the video links a page reports through [VideoLinkBridge].
 */
open class VideoLinkHandler : VideoLinkCallback {

    override fun onVideoLinkClick(link: String) {
        Logger.i("tag_youtube_link", "onVideoLinkClick, link:$link")
    }
}
