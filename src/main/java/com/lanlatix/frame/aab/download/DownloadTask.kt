/*
 * Wraps one DynamicModule as a queue entry for ModuleDownloader. It reports a coarse state,
 * decides whether a running download should be given up, and on run starts an install through AAB
 * only when the storage, foreground, network and Play services checks all pass. lastStartTime
 * records the last real start on the elapsedRealtime clock, which is what the twenty-minute retry
 * check measures against. Equality goes by feature name, which the queue relies on to find an
 * existing entry.
 */
package com.lanlatix.frame.aab.download

import android.os.SystemClock
import com.lanlatix.frame.base2.AAB
import com.lanlatix.frame.base2.DynamicModule
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.aab.util.isPlayServicesAvailable as isGoogleServiceAvailable
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isNetworkAvailable
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

/**
 * 20 × 60 × 1000 = 1,200,000 ms, which is twenty minutes.
 */
private const val RETRY_INTERVAL = 20 * 60 * 1000

internal class DownloadTask(val module: DynamicModule) : Runnable {
    /**
     * Stays 0 until the first real start, so the interval counts as elapsed once the device has
     * been up twenty minutes.
     */
    private var lastStartTime = 0L

    fun getDownloadState(): DownloadState {
        return when {
            // Installed is checked first, so a module that is both installed and supported reports
            // FINISHED.
            module.isInstalled -> DownloadState.FINISHED
            module.isSupported -> DownloadState.DOWNLOADING
            else -> DownloadState.IDLE
        }
    }

    private fun isRetryIntervalElapsed(): Boolean {
        return SystemClock.elapsedRealtime() - lastStartTime >= RETRY_INTERVAL
    }

    private fun isCanceled(): Boolean {
        return module.state == SplitInstallSessionStatus.CANCELED
    }

    private fun needsUserConfirmation(): Boolean {
        return module.state == SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION
    }

    private fun isInsufficientStorage(): Boolean {
        return module.errorCode == ErrorCode.INSUFFICIENT_STORAGE.code
    }

    /**
     * True once twenty minutes have passed since the last start, or when the module waits for
     * confirmation it cannot get, or when it has been canceled.
     */
    fun shouldRetry(): Boolean {
        return isRetryIntervalElapsed() || (needsUserConfirmation() && !module.isUserConfirmable) || isCanceled()
    }

    fun cancel() {
        AAB.cancel(module)
    }

    override fun run() {
        when {
            // The first failing check only logs and leaves lastStartTime unchanged, so the retry
            // timer keeps counting from the previous start.
            isInsufficientStorage() -> AAB.logInfo("tag_aab_download", "task run, insufficient storage")
            AppUtil.isBackground() -> AAB.logInfo("tag_aab_download", "task run, background")
            !isNetworkAvailable() -> AAB.logInfo("tag_aab_download", "task run, network un available")
            !isGoogleServiceAvailable(AAB.getAppContext()) -> AAB.logInfo("tag_aab_download", "task run, play service un available")
            else -> {
                lastStartTime = SystemClock.elapsedRealtime()
                AAB.install(module)
            }
        }
    }

    override fun hashCode(): Int {
        return module.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        (other as? DownloadTask)?.let {
            return module.featureName == it.module.featureName
        }
        return false
    }
}
