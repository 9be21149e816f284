/*
 * Creates one ShareManager on the first getShareManager call, and sets the config that all
 * ShareManager instances read.
 */
package com.lanlatix.frame.share

private val shareManager: Lazy<ShareManager> = lazy {
    ShareManager()
}

fun getShareManager(): ShareService = shareManager.value

fun setShareConfig(config: ShareConfig) {
    ShareManager.config = config
}
