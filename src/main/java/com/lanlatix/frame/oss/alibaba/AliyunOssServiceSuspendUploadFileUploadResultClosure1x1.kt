package com.lanlatix.frame.oss.alibaba

/**
 * Cancels the upload task of the given object when the waiting coroutine is cancelled.
 */
internal class AliyunOssServiceSuspendUploadFileUploadResultClosure1x1(
    private val service: AliyunOssService,
    private val objectName: String
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored; any completion handler call cancels the task by object name.
     */
    override fun invoke(e: Throwable?) {
        service.cancelTask(objectName)
    }
}
