/*
 * Runs as a suspending function object over a SecurityService, taking the download path, method
 * name and logger from that service. invoke downloads the resource with low priority and caching
 * enabled, then branches on the Result2. On success, the returned value is passed to the blacklist
 * check, and that check's verdict becomes the result.
 */
package com.lanlatix.frame.security

import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2
import virtualapk.VirtualApkChecker

/**
 * Downloads the remote virtual app config and checks the app against it.
 */
internal class SecurityServiceCheckRemoteVirtualAppConfigClosure2(
    private val service: SecurityService
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val result = downloadManager.download(
            url = service.config.path,
            methodName = service.config.methodName,
            priority = TaskPriority.LOW,
            type = DownloadResType(),
            cache = true
        )
        return when (result) {
            is Result2.Success -> {
                service.logger.logDebug("tag_security", "check remote config ${result.value}")
                VirtualApkChecker.checkByBlacklistFilePath(AppUtil.app, result.value)
            }
            is Result2.Failure -> {
                service.logger.logError("tag_security", "failed to download remote config: ${result.exception}")
                false
            }
        }
    }
}
