/*
 * Declares the playback contract keyed by file name, shared by the routing SoundPlayer and its
 * backends, with batch pause, resume and stop over every file.
 */
package com.lanlatix.frame.sound

import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import app.config.DisplayOptions

interface SoundPlayerApi {

    fun isResumed(fileName: String): Boolean

    fun stopAllExcept(vararg excludeSoundName: String)

    /**
     * A null type lets the implementation choose the backend.
     */
    fun play2(fileName: String, type: PlayerType? = null)

    /**
     * 获得音乐的播放器类型，注意需要是透传的类型，不能查找的用SYSTEM_MEDIA来代替
     */
    fun getPlayerType(fileName: String): PlayerType?

    fun playCanInBg(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType? = null
    ) {
        // No-op by default
    }

    /** 这里只暂停指定的 fileName 的媒体。 */
    fun pause2(fileName: String)
    fun resume2(fileName: String)
    /**
     * In SoundPlayer, a null type picks the backend from config and sound type.
     */
    fun playWithPriority(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType? = null
    )

    fun isPlaying(fileName: String): Boolean
    fun isStopped(fileName: String): Boolean
    fun pauseAll()
    /**
     * Only files named in the set are resumed.
     */
    fun resumeAll(fileNames: Set<String>)
    fun stopAll()
    fun prepare()
    fun stop2(fileName: String)
    /**
     * Options read for enabling, auto-play, file paths and backend choice.
     */
    val config: DisplayOptions
}
