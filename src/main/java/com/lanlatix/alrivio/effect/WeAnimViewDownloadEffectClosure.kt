/*
 * Suspending block that downloads an effect from url into FilePath.effectPath at high priority,
 * then gives onResult either the saved local path or null on any failure.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.file.FilePath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import resource.ProfileEffectResType
import app.settings.Result2 as AppResult

internal class WeAnimViewDownloadEffectClosure(
    private val url: String,
    private val onResult: (String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the download manager returns; only an AppResult.Success carries a
        // path, and every other result yields null.
        val result = downloadManager().download(FilePath.effectPath, url, TaskPriority.HIGH, ProfileEffectResType())
        val effectSavePath = (result as? AppResult.Success)?.data
        // onResult is called on the IO dispatcher, so a caller that touches views must switch
        // threads itself.
        withContext(Dispatcher.io()) {
            // A null or empty saved path is treated the same as a failed download.
            if (!effectSavePath.isNullOrEmpty()) {
                onResult(effectSavePath)
            } else {
                onResult(null)
            }
        }
    }
}
