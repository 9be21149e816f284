/*
 * Wraps effect operations in LiveData for the UI: switching and checking the effect state go
 * through EffectManager, and resource downloads are bridged from callbacks into a coroutine. A
 * download first derives a save path from the URL's MD5 hash plus its file suffix. It then
 * suspends until a listener reports either that path or an error. A file already at that path is
 * returned without queuing a task. Because the path depends only on the URL, repeated requests for
 * one URL reuse the cached file.
 */
package com.lanlatix.alrivio.effect

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringFormatUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import listener.TaskListener
import app.log2.Logger2
import error.AppError
import app.settings.Result2

class EffectViewModel : EmitViewModel() {

    /**
     * Returns the LiveData at once and fills it when the launched coroutine finishes, so callers
     * must observe this returned instance.
     */
    fun switchEnable(enable: Boolean): LiveData<Result2<Boolean>> {
        val result = OneShotLiveData<Result2<Boolean>>()
        viewModelScope.launch {
            val res = EffectManager.switchEffect(enable)
            result.send(res)
        }
        return result
    }

    /**
     * The returned LiveData emits once, with the local file path, or null when the download fails.
     */
    fun downloadResource(url: String, priority: TaskPriority, resType: ResType): LiveData<String?> {
        val result = OneShotLiveData<String?>()
        viewModelScope.launch {
            val res = downloadEffect(url, priority, resType)
            result.send(res)
        }
        return result
    }

    fun checkEnable(): LiveData<Boolean> {
        val result = OneShotLiveData<Boolean>()
        viewModelScope.launch {
            val enable = EffectManager.checkEffectEnable()
            result.send(enable)
        }
        return result
    }

    /**
     * Suspends until one of the two callbacks fires; the success path resumes only while the
     * coroutine is still active.
     */
    private suspend fun downloadEffect(url: String, priority: TaskPriority, resType: ResType): String? {
        val savePath = getSavePath(url)
        return suspendCancellableCoroutine {
            addDownloadTask(url, savePath, priority, resType, onSuccess = { localPath ->
                if (it.isActive) {
                    it.resume(localPath)
                }
            }, onError = EffectViewModelDownloadEffectClosure2x2(it))
        }
    }

    private fun addDownloadTask(url: String, savePath: String, priority: TaskPriority, resType: ResType, onSuccess: ((String) -> Unit)?, onError: ((AppError) -> Unit)?) {
        // Already downloaded: report the cached file directly
        if (FileUtils.isFileExistsByPath(savePath)) {
            onSuccess?.invoke(savePath)
            return
        }
        // The task id and the file name come from the same hash, so one URL always maps to one id
        // and one path.
        val md5Url = StringFormatUtil.md5Hex(url)
        // The priority enum is turned into a sort key before the task is queued.
        val task = Task(md5Url, url, savePath, TaskPriority.toSortKey(priority), resType)
        task.listeners.add(EffectDownloadListener(onSuccess, savePath, onError))
        App.instance.downloadService.addTask(task)
    }

    /**
     * onStart and onProgress only call the interface defaults.
     */
    private class EffectDownloadListener(
        private val onSuccess: ((String) -> Unit)?,
        private val savePath: String,
        private val onError: ((AppError) -> Unit)?
    ) : TaskListener {

        override fun onStart(task: Task) {
            super.onStart(task)
        }

        override fun onProgress(task: Task, progress: Int) {
            super.onProgress(task, progress)
        }

        /**
         * Reports the savePath given when the task was built rather than reading a path from the
         * task.
         */
        override fun onFinished(task: Task) {
            super.onFinished(task)
            onSuccess?.invoke(savePath)
        }

        override fun onError(task: Task, error: AppError) {
            super.onError(task, error)
            // The error reaches the caller before it is logged.
            onError?.invoke(error)
            Logger2.d("EffectViewModel", "addDownloadTask, task:$task, error:$error")
        }
    }

    companion object {

        // Returns the effect directory, creating it on the IO dispatcher if needed
        private suspend fun getSaveDir(): String {
            val path = FilePath.effectPath + File.separator
            withContext(Dispatcher.io()) {
                FileUtils.ensureDirectoryByPath(path)
            }
            return path
        }

        /**
         * The query and fragment are cut off before the suffix is taken, so "a.com/x.svga?v=2#f"
         * gives "svga", and "a.com/d.v2/file" gives no suffix because only the last segment is
         * checked.
         */
        suspend fun getSavePath(url: String): String {
            val path = getSaveDir()
            val md5Url = StringFormatUtil.md5Hex(url)
            // The suffix is whatever follows the last dot of the URL path's last segment, so
            // "a.com/x.svga" gives "svga"; a segment with no dot gives no suffix.
            val suffix = url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
            return if (suffix.isEmpty()) "$path$md5Url" else "$path$md5Url.$suffix"
        }
    }
}
