package com.lanlatix.alrivio.youtube.view

/**
 * The YouTube player the play controls drive; commands sent before the player reports ready are
 * dropped.
 */
interface YoutubePlayer {

    fun setPlayerListener(listener: YoutubePlayerListener?)

    fun play()

    fun pause()

    /**
     * [volume] from 0 to 100.
     */
    fun setVolume(volume: Int)

    fun seekTo(seconds: Int)

    /**
     * Loads [videoId] from [startSeconds]; without [autoPlay] it is only cued.
     */
    fun loadVideo(videoId: String, startSeconds: Int, autoPlay: Boolean)
}
