package com.lanlatix.frame.download

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import app.settings.Result2

/**
 * Downloads files into local directories, higher priority first; a file already downloaded is not
 * fetched again.
 */
interface DownloadService {

    /**
     * Downloads [url] into [dir] and gives the saved file's path.
     */
    suspend fun download(
        dir: String,
        url: String,
        priority: TaskPriority = TaskPriority.NORMAL,
        resType: ResType = DownloadResType()
    ): Result2<String>

    /**
     * Path of the file [url] is saved as in [dir], or null when it has not been downloaded.
     */
    fun getDownloadedPath(dir: String, url: String): String?

    /**
     * Queues [task]; a task whose id is already queued or running is ignored.
     */
    fun addTask(task: Task)

    fun findTask(id: String): Task?

    fun onNetworkOpen()

    fun onNetworkClose()
}
