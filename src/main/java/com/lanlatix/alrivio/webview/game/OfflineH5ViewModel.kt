/*
 * Resolves a local entry page for an offline H5 game, reusing an unzipped folder when its
 * index.html exists and its stored URL-path hash matches the requested zip URL, and otherwise
 * downloading, unzipping and recording the hash again. downloadZip turns the callback-based
 * download service into a suspend call. getOfflineH5Url runs the whole chain in viewModelScope and
 * posts one result. Download percentages are posted to progress as URL and percent pairs. All
 * files live under the directory returned by getSaveDir.
 */
package com.lanlatix.alrivio.webview.game

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.IOUtil as CursorUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.uriPath
import com.lanlatix.alrivio.App
import listener.TaskListener as DownloadListener
import error.AppError as ErrorInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class OfflineH5ViewModel : BaseViewModel() {

    /**
     * 下载进度
     * 第一个参数：下载文件的URL
     * 第二个参数：下载进度
     */
    val progress: MutableLiveData<Pair<String, Int>> = MutableLiveData()

    /**
     * Adapts download callbacks to optional lambdas; onFinished reports the localPath given at
     * construction, not a path read from the task.
     */
    private class DownloadTaskListener(
        private val onSuccess: ((localPath: String) -> Unit)?,
        private val localPath: String,
        private val onProgress: ((percent: Int) -> Unit)?,
        private val onError: ((errorInfo: ErrorInfo) -> Unit)?
    ) : DownloadListener {
        override fun onProgress(task: Task, percent: Int) {
            super.onProgress(task, percent)
            onProgress?.invoke(percent)
        }

        override fun onFinished(task: Task) {
            super.onFinished(task)
            onSuccess?.invoke(localPath)
        }

        override fun onError(task: Task, info: ErrorInfo) {
            super.onError(task, info)
            onError?.invoke(info)
            Logger.d("OfflineH5ViewModel", "addDownloadTask, task:$task, error:$info")
        }
    }

    private fun addDownloadTask(
        url: String,
        localPath: String,
        priority: TaskPriority,
        onSuccess: ((localPath: String) -> Unit)? = null,
        onProgress: ((percent: Int) -> Unit)? = null,
        onError: ((errorInfo: ErrorInfo) -> Unit)? = null
    ) {
        // The task id is the MD5 of the full URL, so the same URL always gives the same id.
        val taskId = StringUtils.md5(url)
        val task = Task(taskId, url, localPath, TaskPriority.toSortKey(priority), DownloadResType())
        task.listeners.add(DownloadTaskListener(onSuccess,
            localPath, onProgress, onError))
        enqueueTask(task)
    }

    private fun enqueueTask(task: Task) {
        App.instance.downloadService.addTask(task)
    }

    private suspend fun downloadZip(
        url: String,
        priority: TaskPriority
    ): String? {
        val zipPath = getSaveZipPath(url)
        // An existing zip is reused without downloading; unzipOfflineH5 deletes the zip on each of
        // its return paths, so a leftover zip usually comes from an earlier run that did not
        // finish.
        if (File(zipPath).exists()) {
            return zipPath
        }
        // Resumes with the local path on success or null on error; the isActive check avoids
        // resuming a cancelled or already resumed continuation, which would throw.
        return suspendCancellableCoroutine { cont ->
            // start a load
            addDownloadTask(
                url = url,
                localPath = zipPath,
                priority = priority,
                onSuccess = { localPath -> if (cont.isActive) cont.resume(localPath) },
                onProgress = { progress.emit(url to it) },
                onError = { if (cont.isActive) cont.resume(null) }
            )
        }
    }

    /**
     * "index.html"为H5游戏的入口文件
     */
    fun getOfflineH5Url(
        zipUrl: String,
        targetDirName: String,
        priority: TaskPriority
    ): LiveData<Pair<String, Boolean>> {
        val liveData = MutableLiveData2<Pair<String, Boolean>>() // first为页面地址，second为true表示使用本地离线包
        // Stays true only when the existing unzipped index.html is used as it is.
        var isFromCache = true
        viewModelScope.launch {
            val unzipDir = getSaveDir() + targetDirName + File.separator
            val indexHtmlFile = File(unzipDir + "index.html")
            var indexPath: String? = indexHtmlFile.path
            // The file existence check and the hash read both touch disk, so they run on the IO
            // dispatcher.
            if (withContext(Dispatcher.instance.io) { !indexHtmlFile.exists() || isZipOutdated(File(unzipDir + "url_path_md5.txt"), zipUrl) }) {
                isFromCache = false
                // A null from either the download or the unzip step leaves indexPath null.
                indexPath = downloadZip(zipUrl, priority)?.let { withContext(Dispatcher.instance.io) { unzipOfflineH5(zipUrl, it, targetDirName) } }
            }
            // On failure the original zipUrl is emitted with false instead of a local page.
            if (indexPath == null) {
                liveData.emit(zipUrl to false)
            } else {
                liveData.emit(indexPath to isFromCache)
            }
        }
        return liveData
    }

    /**
     * 检查本地缓存的 ZIP 是否过时（基于 URL MD5）
     */
    private fun isZipOutdated(
        zipFile: File,
        url: String
    ): Boolean {
        // Hashes uriPath(url), which is the same value unzipOfflineH5 writes into
        // url_path_md5.txt.
        val cacheUrlPathMd5 = StringUtils.md5(uriPath(url))

        // 本地记录不存在、不可读或 MD5 不匹配时视为过时
        return if (!zipFile.exists() || !zipFile.canRead()) {
            true
        } else {
            var reader: FileReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                reader = FileReader(zipFile)
                bufferedReader = BufferedReader(reader)
                val cacheFileUrlPathMd5 = bufferedReader.readLine()
                // Only the first line is compared; an empty file makes readLine return null, which
                // counts as outdated, while an empty computed hash never counts as outdated.
                !TextUtils.isEmpty(cacheUrlPathMd5) && cacheUrlPathMd5 != cacheFileUrlPathMd5
            } catch (e: IOException) {
                true
            } finally {
                CursorUtil.closeQuietly(reader)
                CursorUtil.closeQuietly(bufferedReader)
            }
        }
    }

    /**
     * 解压 ZIP 文件
     */
    private suspend fun unzipOfflineH5(
        url: String,
        zipLocalPath: String,
        dirName: String
    ): String? {
        val saveDir = getSaveDir()
        val unzipPath = saveDir + dirName + File.separator
        // 能走到这里，说明没有缓存或缓存过时了
        val zipDir = File(unzipPath)
        val cacheUrlPathFile = File(saveDir + dirName + File.separator + "url_path_md5.txt")
        val indexHtmlFile = File(saveDir + dirName + File.separator + "index.html")
        // Removes the whole previous folder so files from an older package cannot remain next to
        // the new ones.
        FileUtils.deleteDir(zipDir.path)
        FileUtils.createDir(zipDir.path)
        if (!ZipUtil.unzip(File(zipLocalPath), zipDir)) {
            FileUtils.deleteFile(zipLocalPath)
            return null
        }
        // 判断解压后的文件中是否有 index.html，没有说明解压失败
        if (!indexHtmlFile.exists()) {
            // A zip without index.html is treated as bad, so both the zip and the partial folder
            // are removed.
            FileUtils.deleteFile(zipLocalPath)
            FileUtils.deleteDir(zipDir.path)
            return null
        }
        // 更新本地的 url-md5值
        FileUtils.createFile(cacheUrlPathFile)
        var writer: FileWriter? = null
        return try {
            // Append mode is false, so the old hash is overwritten, not extended.
            writer = FileWriter(cacheUrlPathFile, false)
            writer.append(StringUtils.md5(uriPath(url)))
            writer.flush()
            indexHtmlFile.path
        } catch (e: Exception) {
            null
        } finally {
            CursorUtil.closeQuietly(writer)
            // The zip is deleted whether or not the hash was written; only the unzipped folder is
            // kept.
            FileUtils.deleteFile(zipLocalPath)
        }
    }

    companion object {

        /**
         * Returns FilePath.offlineH5 with a trailing separator, and creates the directory on the
         * IO dispatcher if it is absent.
         */
        suspend fun getSaveDir(): String {
            val dirPath = FilePath.offlineH5 + File.separator
            withContext(Dispatcher.instance.io) {
                FileUtils.createDirIfNotExist(dirPath)
            }
            return dirPath
        }

        suspend fun getSaveZipPath(url: String): String {
            val saveDir = getSaveDir()
            val urlPathMd5 = StringUtils.md5(uriPath(url))
            // Takes the text after the last dot of the whole URL, for example "zip" from
            // "a/game.zip", but "zip?v=2" from "a/game.zip?v=2".
            val ext = url.split(".").last()
            // For example saveDir + "<md5 of url path>.zip", so URLs with the same uriPath share
            // one zip file.
            val saveLocalPath = saveDir + urlPathMd5 + "." + ext
            return saveLocalPath
        }
    }
}
