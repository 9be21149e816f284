package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import musicdata.MusicItem
import app.settings.Result2 as Resource

internal class MusicManagerGetLocalMusicClosure2(
    private val refresh: Boolean,
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Resource<List<MusicItem>> {
    override suspend fun invoke(scope: CoroutineScope): Resource<List<MusicItem>> {
        // The local source is read again on refresh or when the cached list is empty.
        if (refresh || manager.localMusicList.isEmpty()) {
            val data = manager.localDataSource.loadAll()
            if (data is Resource.Failure) {
                return data
            }
            manager.localMusicList.clear()
            manager.localMusicList.addAll(
                (data as Resource.Success<List<MusicItem>>).data.filter { item ->
                    FileUtils.exists(item.path())
                }.map { item ->
                    // Reuse the cached item for this id, or cache this one as fully downloaded
                    manager.musicMap[item.id()] ?: item.also {
                        // Files found on disk count as complete, so progress is set to 1.
                        manager.musicMap[item.id()] = it
                        item.setProgress(1f)
                    }
                }
            )
        }
        manager.reloadLocalMusic()
        return Resource.Success(manager.fetchMusicInfo(manager.localMusicList))
    }
}
