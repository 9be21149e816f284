/*
 * Suspend function object that hands its captured copyList to onLocalMusicChanged through the
 * dispatch extension on the manager's listeners, so the notification can run inside a coroutine.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.dispatch
import kotlinx.coroutines.CoroutineScope
import music.MusicItem

internal class MusicManagerNotifyLocalMusicChangedClosure2(
    private val manager: MusicManager,
    private val copyList: List<MusicItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch { it.onLocalMusicChanged(copyList) }
    }
}
