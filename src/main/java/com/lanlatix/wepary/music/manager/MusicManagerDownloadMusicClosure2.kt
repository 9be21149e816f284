/*
 * Suspend function object that downloads one track as an MP3 and suspends until the download ends.
 * It rejects tracks already complete or downloading, fetches a stream URL over HTTP, and sets the
 * cached item's file path. It then queues a high-priority task whose listener pushes progress to
 * both observer groups. The caller resumes with the file path on success or the error on failure.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import com.lanlatix.wepary.music.constant.MusicDownloadedError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import listener.TaskListener
import music.MusicItem
import request.MusicRequest
import resource.DefaultResType
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource

internal class MusicManagerDownloadMusicClosure2(
    private val musicItem: MusicItem,
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Resource<Any> {
    override suspend fun invoke(scope: CoroutineScope): Resource<Any> {
        val audioId: Long = musicItem.id
        val item: MusicItem? = manager.musicMap[audioId]
        // Already downloaded or currently downloading
        if (item != null && item.isDownloadComplete() || item != null && item.isDownloading()) {
            // Only ids already in the manager's map can be rejected here; an unknown id goes on to
            // a fresh download.
            return Resource.Failure(MusicDownloadedError())
        }
        val mp3UrlRes = manager.musicHttpService.getMusicUrl(MusicRequest(audioId))
        if (mp3UrlRes is Resource.Failure) {
            // A URL lookup failure is returned unchanged, before any path or task is created.
            return mp3UrlRes
        }
        val destName: String = StringUtils.sanitize(musicItem.name) + ".mp3"
        val filePath: String = FilePath.musicPath + destName
        item?.filePath = filePath
        // Falls back to the item's own url when the response has no music URL.
        val task = Task(StringUtils.sanitize(musicItem.name), (mp3UrlRes as Resource.Success).data.data?.musicUrl ?: musicItem.url, filePath, TaskPriority.toSortKey(TaskPriority.HIGH), DefaultResType())
        return suspendCancellableCoroutine {
            task.listeners.add(object : TaskListener {
                override fun onProgress(task: Task, progress: Int) {
                    super.onProgress(task, progress)
                    // Progress from 0 to 100 is stored as a fraction; for example, 45 becomes
                    // 0.45. The update runs in the caller's scope.
                    scope.launch {
                        manager.musicMap[audioId]?.let { newItem ->
                            newItem.downloadProgress = progress / 100f
                            val list = listOf(newItem)
                            manager.notifyMyMusicItemChanged(list)
                            manager.notifyRemoteMusicItemChanged(list)
                        }
                    }
                }
                override fun onFinished(task: Task) {
                    super.onFinished(task)
                    // The isActive check stops a cancelled coroutine from being resumed.
                    if (it.isActive) {
                        it.resume(Resource.Success(filePath))
                    }
                }
                override fun onError(task: Task, error: ErrorInfo) {
                    super.onError(task, error)
                    if (it.isActive) {
                        it.resume(Resource.Failure(error))
                    }
                }
            })
            // The listener is attached before the task is queued, so callbacks raised after
            // queuing reach it.
            App.instance.downloadService.addTask(task)
        }
    }
}
