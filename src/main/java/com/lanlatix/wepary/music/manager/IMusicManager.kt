/*
 * Declares the music side of a room: one current track with play, pause, resume and stop, plus a
 * play mode, volume, position, duration and progress. Listeners added through addListener hear the
 * changes. The suspend methods load and change three lists: the user's own music, the device's
 * music and a remote catalogue that is paged by refresh and load-more. Each returns a Result2,
 * except getRemoteMusic, which returns a plain list.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import com.lanlatix.alrivio.module.music.data.StopMusicReason
import music.MusicItem
import app.settings.Result2 as Rlt

/**
 * The room music lists (the user's, the device's, the catalogue) and the one track playing.
 */
interface IMusicManager {

    fun addListener(l: MusicManagerListener)

    fun removeListener(l: MusicManagerListener)

    fun play(musicItem: MusicItem)

    fun pause()

    fun resume()

    fun stop(reason: StopMusicReason)

    /**
     * Nullable, so callers must handle the case where there is no current track.
     */
    fun getCurrent(): MusicItem?

    fun getPlayMode(): MusicPlayMode

    fun getPlayState(): MediaMusicPlayState

    fun switchPlayMode()

    fun setPlayMode(mode: MusicPlayMode)

    fun onPositionChanged(position: Int)

    fun setVolume(volume: Int)

    fun getVolume(): Int

    fun getPosition(): Int

    fun getDuration(): Int

    fun getProgress(): Float

    fun clear()

    suspend fun searchMyMusic(keywords: String): Rlt<List<MusicItem>>

    suspend fun getMyMusic(): Rlt<List<MusicItem>>

    suspend fun getLocalMusic(isRefresh: Boolean): Rlt<List<MusicItem>>

    suspend fun loadMoreRemoteMusic(): Rlt<List<MusicItem>>

    suspend fun refreshRemoteMusic(): Rlt<List<MusicItem>>

    suspend fun searchRemoteMusic(title: String): Rlt<List<MusicItem>>

    suspend fun getRemoteMusic(): List<MusicItem>

    suspend fun addToMyMusic(musicItem: MusicItem): Rlt<Any>

    suspend fun removeFromMyMusic(musicItem: MusicItem): Rlt<Any>

    suspend fun downloadMusic(musicItem: MusicItem): Rlt<Any>
}
