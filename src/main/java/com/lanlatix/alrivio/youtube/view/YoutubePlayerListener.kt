package com.lanlatix.alrivio.youtube.view

/**
 * What a [YoutubePlayer] reports, on the main thread.
 */
interface YoutubePlayerListener {

    fun onReady()

    fun onStateChange(newState: YoutubeBridge.STATE)

    /**
     * The playing position, in seconds.
     */
    fun onProgress(seconds: Float)

    fun onDuration(seconds: Float)

    /**
     * The part of the video loaded, from 0 to 1.
     */
    fun onBufferedFraction(fraction: Float)

    fun onError(reason: String?)
}
