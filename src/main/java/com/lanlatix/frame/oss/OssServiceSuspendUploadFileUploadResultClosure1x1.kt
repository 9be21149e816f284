/*
 * Callback that cancels the service's task for one object name, ignoring the Throwable it
 * receives.
 */
package com.lanlatix.frame.oss

internal class OssServiceSuspendUploadFileUploadResultClosure1x1(
    private val service: OssService,
    private val objectName: String
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        service.cancelTaskFor(objectName)
    }
}
