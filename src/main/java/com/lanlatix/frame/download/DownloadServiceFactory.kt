package com.lanlatix.frame.download

import oss.OssClientProvider

/**
 * Builds the download service and holds how the app's instance is obtained.
 */
object DownloadServiceFactory {

    @Volatile
    internal var initiator: (() -> DownloadService)? = null

    fun create(provider: OssClientProvider): DownloadService = DownloadServiceImpl(provider)

    /**
     * [block] gives the app's service; it is asked on each use of downloadManager().
     */
    fun bindInitiator(block: () -> DownloadService) {
        initiator = block
    }
}
