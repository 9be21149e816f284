/*
 * Suspend function object that reloads the local music list when a refresh is requested or the
 * cache is empty. It drops entries whose files are missing, notifies observers, and returns a
 * copy.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import music.MusicItem
import app.settings.Result2 as Resource

internal class MusicManagerGetLocalMusicClosure2(
    private val refresh: Boolean,
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Resource<List<MusicItem>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<List<MusicItem>> {
        if (refresh || manager.localMusicList.isEmpty()) {
            val data = manager.musicLocalService.loadLocalMusic()
            if (data is Resource.Failure) {
                // A load failure returns at once and leaves the cached list untouched.
                return data
            }
            manager.localMusicList.clear()
            manager.localMusicList.addAll(
                (data as Resource.Success<List<MusicItem>>).data.filter { item ->
                    FileUtils.exists(item.filePath)
                }.map { item ->
                    // Reuse the cached item for this id, or cache this one as fully downloaded
                    manager.musicMap[item.id] ?: item.also {
                        manager.musicMap[item.id] = it
                        // Only newly cached items are marked fully downloaded; existing map
                        // entries keep their progress.
                        item.downloadProgress = 1f
                    }
                }
            )
        }
        manager.notifyLocalMusicChanged()
        return Resource.Success(manager.copyMusicList(manager.localMusicList))
    }
}
