/*
 * Opens the local file named by the request URI as a FileInputStream and delivers it
 * synchronously. Progress 100 is sent before the file is opened, so the consumer sees it even when
 * opening fails. URI errors and open errors all arrive as IOException and produce a failure notice
 * and finish(false), followed by onFailure. On success, the notices come before onNewResult.
 */
package com.opensource.svgaplayer.producer

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URISyntaxException

/**
 * 从本地文件读取 svga 文件流
 */
class LocalFileFetchProducer : Producer<InputStream> {

    override fun produceResults(consumer: Consumer<InputStream>, context: ProducerContext) {
        val listener = context.listener
        val producerName = producerName

        listener?.onProducerStart(context.id, producerName)

        val svgaRequest = context.svgaRequest

        consumer.onProgressUpdate(100)

        try {
            // The URI must use the file scheme; construction errors are reported as IOException
            // so the handler below catches them.
            val file = try {
                File(URI(svgaRequest.uri.toString()))
            } catch (e: IllegalArgumentException) {
                throw IOException(e)
            } catch (e: URISyntaxException) {
                throw IOException(e)
            }
            // A missing or unreadable file throws FileNotFoundException, which is an IOException,
            // so it reaches the same handler.
            val fileInputStream = FileInputStream(file)

            listener?.onProducerFinishWithSuccess(context.id, producerName, null)
            listener?.onProducerFinish(context.id, producerName, true)

            consumer.onNewResult(fileInputStream)
        } catch (e: IOException) {
            listener?.onProducerFinishWithFailure(context.id, producerName, e, null)
            listener?.onProducerFinish(context.id, producerName, false)

            consumer.onFailure(e)
        }
    }

    val producerName: String
        get() = "LocalFileFetchProducer"

    override fun close() {
    }
}
