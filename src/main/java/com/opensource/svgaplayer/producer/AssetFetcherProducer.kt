/*
 * Opens an asset stream for the request's URI path and hands it to the consumer in one synchronous
 * call. The listener gets start, then success and finish(true), and only then does the consumer
 * receive progress 100 and the stream. Any exception instead produces a failure notice,
 * finish(false) and onFailure.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.control.SvgaRequest
import java.io.InputStream

/**
 * 从本地Asset文件读取 svga 文件流
 */
class AssetFetcherProducer : Producer<InputStream> {

    override fun produceResults(
        consumer: Consumer<InputStream>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val producerName = producerName

        listener?.onProducerStart(context.id, producerName)

        val svgaRequest = context.svgaRequest

        try {
            val inputStream = SVGAManager.sContext.assets.open(getAssetPath(svgaRequest))

            listener?.onProducerFinishWithSuccess(context.id, producerName, null)
            listener?.onProducerFinish(context.id, producerName, true)

            consumer.onProgressUpdate(100)
            consumer.onNewResult(inputStream)

        } catch (exception: Exception) {
            listener?.onProducerFinishWithFailure(context.id, producerName, exception, null)
            listener?.onProducerFinish(context.id, producerName, false)

            consumer.onFailure(exception)
        }
    }

    val producerName: String
        get() = "AssetFetcherProducer"

    /**
     * @return 去掉开头'/'的asset相对路径
     */
    fun getAssetPath(svgaRequest: SvgaRequest): String {
        // Drops the path's first character, so "/anim/gift.svga" becomes "anim/gift.svga". A null
        // path throws here, inside the try in produceResults, and is reported as a failure.
        return svgaRequest.uri.path!!.substring(1)
    }

    override fun close() {
    }
}
