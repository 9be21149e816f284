/*
 * A Fresco ImageRequestListener that writes a debug log only when an image request fails,
 * recording the request id and the value from request.s(). Every other request and stage callback
 * has no side effect. Because requiresExtraInfo is true for every id, the pipeline is told to
 * gather extra info for all requests. The listener keeps no state, so one instance can serve many
 * requests.
 */
package app.image.listener

import app.log2.Logger2
import com.facebook.imagepipeline.request.ImageRequest
import imagelistener.ImageRequestListener

class ImagePipelineLogger : ImageRequestListener {
    companion object {
        private const val TAG = "ImageRequestStaticListener"
    }

    override fun onRequestStart(request: ImageRequest?, callerContext: Any?, requestId: String?, isPrefetch: Boolean) {
        val uri = request?.s()
    }

    override fun onRequestFailure(
        request: ImageRequest?,
        requestId: String?,
        throwable: Throwable?,
        isPrefetch: Boolean
    ) {
        // A null request gives a null value here, which is logged as "null" without throwing.
        val uri = request?.s()
        Logger2.d(TAG, "onRequestFailure: requestId:$requestId, uri:$uri")
    }

    override fun onStageStart(requestId: String?, stageName: String?) {
    }

    override fun onStageSuccess(requestId: String?, stageName: String?, extraMap: MutableMap<String, String>?) {
    }

    override fun onStageFailure(
        requestId: String?,
        stageName: String?,
        throwable: Throwable?,
        extraMap: MutableMap<String, String>?
    ) {
    }

    override fun onStageCancel(requestId: String?, stageName: String?, extraMap: MutableMap<String, String>?) {
    }

    override fun onFinalStageReached(requestId: String?, stageName: String?, successful: Boolean) {
    }

    override fun onStageEvent(requestId: String?, stageName: String?, eventName: String?) {
    }

    override fun onRequestSuccess(request: ImageRequest?, requestId: String?, isPrefetch: Boolean) {
        val uri = request?.s()
    }

    /**
     * The answer is true whatever the requestId, including null.
     */
    override fun requiresExtraInfo(requestId: String?): Boolean {
        return true
    }

    override fun onRequestCancellation(requestId: String?) {
    }

}
