/*
 * Resolves a local path for an offline H5 bundle on the IO dispatcher and emits it paired with the
 * needDownload flag. If the stored url_path_md5.txt record marks the zip as current, the cached
 * index.html path is emitted; otherwise the zip is downloaded and then unzipped. Every path
 * through the function ends in exactly one emit.
 */
package com.lanlatix.alrivio.webview.game

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

suspend fun OfflineH5ViewModel.loadOfflineH5Url(
    targetDirName: String,
    needDownload: Ref.BooleanRef,
    viewModel: OfflineH5ViewModel,
    zipUrl: String,
    liveData: MutableLiveData2<Pair<String?, Boolean>>,
    priority: TaskPriority
) = withContext(Dispatcher.io) {
    val saveDir = OfflineH5ViewModel.getSaveDir()
    val dirPath = "$saveDir$targetDirName${File.separator}"
    val txtFile = File("${dirPath}url_path_md5.txt")
    if (txtFile.exists()) {
        needDownload.element = viewModel.checkZipOutdated(txtFile, zipUrl)
        if (!needDownload.element) {
            viewModel.emit(liveData, File("${dirPath}index.html").path to needDownload.element)
            return@withContext
        }
    }
    // When no record file exists, needDownload keeps the value the caller set, and that value is
    // what is emitted with the download or unzip result.
    val zipPath = viewModel.downloadZipAsync(zipUrl, priority)
    if (zipPath.isNullOrEmpty()) {
        viewModel.emit(liveData, zipPath to needDownload.element)
        return@withContext
    }
    val result = viewModel.unzipOfflineH5Async(zipUrl, zipPath, targetDirName)
    viewModel.emit(liveData, result to needDownload.element)
}
