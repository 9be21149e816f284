/*
 * Listener callback object that captures one music item together with its play state and reason,
 * and reports all three to onPlayStateChanged on each listener it is invoked with.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.data.MediaMusicPlayState
import com.lanlatix.frame.media.data.MediaMusicReason
import music.MusicItem

internal class MusicManagerNotifyPlayStateChangedClosure2x1(
    private val musicItem: MusicItem,
    private val state: MediaMusicPlayState,
    private val reason: MediaMusicReason
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onPlayStateChanged(musicItem, state, reason)
    }
}
