/*
 * Suspending callback that removes a track from the local music service and, for local tracks,
 * deletes its file as well.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.util.FileUtils
import music.MusicItem
import kotlinx.coroutines.CoroutineScope

internal class MusicManagerRemoveFromMyMusicClosure2x1(
    private val manager: MusicManager,
    private val item: MusicItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Service removal runs first, so if removeMusic throws, the file is left in place.
        manager.musicLocalService.removeMusic(item)
        // Local tracks also have their file removed from storage
        if (item.isLocal) {
            FileUtils.deleteFile(item.filePath)
        }
    }
}
