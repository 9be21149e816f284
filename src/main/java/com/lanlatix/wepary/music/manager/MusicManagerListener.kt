/*
 * Every callback has an empty default body, so an implementation overrides only the events it
 * cares about. List-level changes and item-level changes arrive through separate callbacks for
 * each of the three lists. Play state, play progress, play mode and auto-play changes each come
 * through their own callback.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import com.lanlatix.alrivio.module.music.data.MusicPlayMode
import music.MusicItem

/**
 * Told on the UI thread when a music list, a list item or the playing track changes.
 */
interface MusicManagerListener {

    fun onMyMusicChanged(list: List<MusicItem>) {}

    fun onLocalMusicChanged(list: List<MusicItem>) {}

    fun onRemoteMusicChanged(list: List<MusicItem>) {}

    fun onMyMusicItemChanged(list: List<MusicItem>) {}

    fun onLocalMusicItemChanged(list: List<MusicItem>) {}

    fun onRemoteMusicItemChanged(list: List<MusicItem>) {}

    fun onPlayStateChanged(musicItem: MusicItem, state: MediaMusicPlayState, reason: MediaMusicReason) {}

    fun onMusicPlayProgress(musicItem: MusicItem, progress: Float) {}

    fun onPlayModeChanged(mode: MusicPlayMode) {}

    fun onAutoPlayChanged() {}
}
