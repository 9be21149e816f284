/*
 * Listener callback object that passes its captured list to onLocalMusicItemChanged on whichever
 * listener it is invoked with.
 */
package com.lanlatix.wepary.music.manager

import music.MusicItem

internal class MusicManagerNotifyLocalMusicItemChangedClosure2x1(private val list: List<MusicItem>) : (MusicManagerListener) -> Unit {
    override fun invoke(it: MusicManagerListener) {
        it.onLocalMusicItemChanged(list)
    }
}
