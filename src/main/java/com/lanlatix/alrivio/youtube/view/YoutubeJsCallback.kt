package com.lanlatix.alrivio.youtube.view

/**
 * The player page's calls through [YoutubeBridge], on the bridge's thread.
 */
interface YoutubeJsCallback {

    fun onReady()

    fun onStateChange(state: YoutubeBridge.STATE)

    fun onError(error: String)

    fun onCurrentTime(currentTime: Float)

    fun onVideoDuration(duration: Float)

    fun onLoadedFraction(loadedFraction: Float)
}
