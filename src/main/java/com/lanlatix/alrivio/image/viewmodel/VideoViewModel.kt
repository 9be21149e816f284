/*
 * Downloads a video by URL into a local cache and reports the path of the cached file. The cache
 * name is the MD5 of the URL plus the text after its last dot. If that file already exists,
 * success is reported at once. Otherwise a high-priority Task carrying a DownloadCallback goes to
 * the app's download service, and its finish or error events reach the callbacks. The suspend
 * overload wraps those callbacks in a cancellable coroutine. downloadVideo launches that overload
 * and posts the path, or null, to LiveData.
 */
package com.lanlatix.alrivio.image.viewmodel

import androidx.lifecycle.LiveData
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import resource.DefaultResType
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import listener.TaskListener as DownloadListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log2.Logger2 as Logger
import java.io.File
import kotlin.coroutines.resume

class VideoViewModel : BaseViewModel() {

    fun downloadVideo(url: String): LiveData<String> {
        val dataLiveData = MutableLiveData2<String>()
        scope().launch {
            // Observers get the file path on success and null on failure; the ErrorInfo is not
            // passed on.
            when (val result = download(url)) {
                is Resource2.Success -> {
                    dataLiveData.send(result.data)
                }
                is Resource2.Failure -> {
                    dataLiveData.send(null)
                }
            }
        }
        return dataLiveData
    }

    /**
     * 文件缓存path
     */
    val videoPath: String
        get() {
            // Reading this property calls FileUtils.ensureDir on the directory every time, so
            // callers can write into the path straight away.
            val path = FilePath.videoPath + File.separator
            FileUtils.ensureDir(path)
            return path
        }

    fun buildVideoPath(url: String): String {
        // For example, ".../clip.mp4" gives md5(url) + ".mp4". split always returns at least one
        // piece, so lastOrNull never yields null here.
        return videoPath + StringUtils.md5(url) + "." + url.split(".").lastOrNull()
    }

    suspend fun download(url: String): Resource2<String> {
        // The suspend call resumes once, with Success or Failure, when one of the callbacks fires.
        return suspendCancellableCoroutine { continuation ->
            download(url, {
                // The isActive check keeps a late callback from resuming a coroutine that was
                // cancelled or already resumed.
                if (continuation.isActive) {
                    continuation.resume(Resource2.Success(it))
                }
            }, {
                if (continuation.isActive) {
                    continuation.resume(Resource2.Failure(it))
                }
            })
        }
    }

    fun download(
        download_url: String,
        successCallback: ((String) -> Unit)?,
        failureCallback: ((ErrorInfo) -> Unit)?
    ) {
        val path = buildVideoPath(download_url)
        // Any file already at the cache path counts as a finished download, and no task is
        // created.
        if (FileUtils.isFileExists(path)) {
            successCallback?.invoke(path)
            return
        }
        //根据url获取任务
        val url = download_url
        // The task name is the same MD5 used in the cache file name, so a given URL always maps to
        // one name and one path.
        val name = StringUtils.md5(url)
        val task = Task(name, url, path, TaskPriority.toSortKey(TaskPriority.HIGH), DefaultResType())
        //添加回调
        task.listeners.add(DownloadCallback(successCallback, path, failureCallback))
        //运行任务
        App.instance.downloadService.addTask(task)
    }

    private class DownloadCallback(
        private val successCallback: ((String) -> Unit)?,
        private val path: String,
        private val failureCallback: ((ErrorInfo) -> Unit)?
    ) : DownloadListener {

        override fun onFinished(task: Task) {
            super.onFinished(task)
            // Reports the path computed before the download started, not one read from the task.
            successCallback?.invoke(path)
        }

        override fun onError(task: Task, error: ErrorInfo) {
            super.onError(task, error)
            failureCallback?.invoke(error)
            Logger.d("tag_video_download", "addDownloadTask, task:$task, error:$error")
        }
    }
}
