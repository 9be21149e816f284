package com.lanlatix.frame.oss.tencent

/**
 * Completion handler that cancels [service]'s task for [objectName].
 */
internal class QCloudOssServiceSuspendUploadFileUploadResultClosure1x1(
    private val service: QCloudOssService,
    private val objectName: String,
) : (Throwable?) -> Unit {
    /**
     * Runs on any completion, normal or cancelled, so the upload task is cancelled either way.
     */
    override fun invoke(e: Throwable?) {
        service.cancelAndRemoveTask(objectName)
    }
}
