package com.lanlatix.frame.download.manager

import com.lanlatix.frame.download.DownloadService
import com.lanlatix.frame.download.DownloadServiceFactory

/**
 * The app's download service, as bound through [DownloadServiceFactory.bindInitiator]; calling it
 * before the binding throws.
 */
fun downloadManager(): DownloadService =
    checkNotNull(DownloadServiceFactory.initiator) { "DownloadServiceFactory.bindInitiator was not called" }.invoke()

/**
 * The same as [downloadManager].
 */
fun getDownloadManager(): DownloadService = downloadManager()
