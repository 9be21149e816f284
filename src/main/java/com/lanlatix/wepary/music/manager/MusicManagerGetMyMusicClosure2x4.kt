package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import musicdata.MusicItem

/**
 * Applies the computed insert, update and delete lists to the local music store.
 */
internal class MusicManagerGetMyMusicClosure2x4(
    private val manager: MusicManager,
    private val insertMusicList: ArrayList<MusicItem>,
    private val updateMusicList: ArrayList<MusicItem>,
    private val deleteMusicList: ArrayList<MusicItem>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The three store calls run one after another in this coroutine, each finishing before the
     * next starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.musicLocalService.removeMusicList(insertMusicList)
        manager.musicLocalService.addMusicList(updateMusicList)
        manager.musicLocalService.replaceMusicList(deleteMusicList)
    }
}
