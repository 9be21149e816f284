// Stand-in for the Tencent COS SDK's COSXMLTask: one running transfer, reporting progress and its outcome.
// The work runs on a background thread once the result listener is set; a cancelled task reports nothing more.
package com.tencent.cos.xml.transfer

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.qcloud.core.common.QCloudClientException
import java.util.concurrent.Executors

/**
 * Cancelling here only mutes the listeners: work already running still copies the whole file,
 * where the SDK aborts the transfer.
 */
class COSXMLTask internal constructor(
    private val request: CosXmlRequest,
    private val work: (progress: (Long, Long) -> Unit) -> CosXmlResult
) {
    fun interface CosXmlProgressListener {
        fun onProgress(complete: Long, target: Long)
    }

    @Volatile
    private var canceled = false

    @Volatile
    private var progressListener: CosXmlProgressListener? = null

    @Volatile
    private var resultListener: CosXmlResultListener? = null

    fun setCosXmlProgressListener(listener: CosXmlProgressListener?) {
        progressListener = listener
    }

    /**
     * The SDK starts a task as soon as TransferManager hands it out; here nothing runs until the
     * first result listener is set, and later calls only swap the listener.
     */
    fun setCosXmlResultListener(listener: CosXmlResultListener?) {
        val first = resultListener == null
        resultListener = listener
        if (first) start()
    }

    fun cancel() {
        canceled = true
    }

    private fun start() {
        executor.execute {
            if (canceled) return@execute
            try {
                val result = work { done, total -> if (!canceled) progressListener?.onProgress(done, total) }
                if (!canceled) resultListener?.onSuccess(request, result)
            } catch (e: CosXmlServiceException) {
                if (!canceled) resultListener?.onFail(request, null, e)
            } catch (e: QCloudClientException) {
                if (!canceled) resultListener?.onFail(request, CosXmlClientException(e.message), null)
            } catch (e: Exception) {
                if (!canceled) resultListener?.onFail(request, CosXmlClientException(e.toString()), null)
            }
        }
    }

    private companion object {
        val executor = Executors.newCachedThreadPool()
    }
}
