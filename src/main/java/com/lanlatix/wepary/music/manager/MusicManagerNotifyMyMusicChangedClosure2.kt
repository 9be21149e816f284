package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import musicdata.MusicItem

internal class MusicManagerNotifyMyMusicChangedClosure2(
    private val manager: MusicManager,
    private val copyList: List<MusicItem>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Listeners get the list passed in when this closure was built, not the manager's current
     * list.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.musicMediaService.notifyListeners { it.onMyMusicChanged(copyList) }
    }
}
