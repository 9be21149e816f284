/*
 * Listener callback object that reports the captured item and its progress value to
 * onMusicPlayProgress on each listener it is invoked with.
 */
package com.lanlatix.wepary.music.manager

import music.MusicItem

internal class MusicManagerOnMusicPlayProgressClosure1x1x1(
    private val playMusic: MusicItem,
    private val progress: Float
) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onMusicPlayProgress(playMusic, progress)
    }
}
