/*
 * Contract for a music player that exposes the current track, playback, stop, pause, release and
 * volume controls. Observers can read state directly or follow the LiveData streams, where each
 * play-state update pairs a track with its state and an optional reason.
 */
package app.media.player

import androidx.lifecycle.LiveData
import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import music.MusicItem

/**
 * 音乐播放器
 */
interface MusicPlayer {

    val currentMusic: MusicItem?

    val isPlaying: Boolean
    fun stop()

    fun pause()

    fun release()

    fun setVolume(volume: Int)

    val volume: Int

    /**
     * 当前播放的音乐
     */
    val playStateLiveData: LiveData<Triple<MusicItem, MediaMusicPlayState, MediaMusicReason?>>

    /**
     * 是否正在播放音乐
     */
    val playingLiveData: LiveData<Boolean>
}
