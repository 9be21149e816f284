/*
 * Reads an SVGA request's URL fully into memory on the SVGA network executor and passes the bytes
 * to a FetchCallback as a stream, reporting percent progress as chunks arrive. createFetch starts
 * a FetchTask and returns a FetchHandle; closing the handle cancels the task, and the task's flag
 * and callback are shared between the caller's thread and the executor thread.
 */
package svga.fetch

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.producer.ProducerContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

class UrlFetchProducer : FetchProducer {
    /**
     * close can be called repeatedly: after the first call task is null, so later calls do
     * nothing.
     */
    class FetchHandle(var task: FetchTask?) : Cancelable {
        override fun close() {
            task?.cancel()
            task = null
        }
    }

    class FetchTask(
        val url: URL,
        var callback: FetchCallback?,
    ) {
        /**
         * Atomic because cancel runs on the caller's thread while the executor thread polls this
         * flag in the read loop.
         */
        val cancelled = AtomicBoolean(false)

        fun cancel() {
            cancelled.set(true)
            // With the callback cleared, every later task.callback?. call in the background does
            // nothing.
            callback = null
        }

        fun start() {
            SVGAManager.getSvgaExecutors().networkExecutor.execute { fetchInBackground(this) }
        }

        fun toHandle(): Cancelable {
            return FetchHandle(this)
        }

        companion object {
            private fun fetchInBackground(task: FetchTask) {
                try {
                    val c = task.url.openConnection()
                    val connection = c as? HttpURLConnection ?: return
                    connection.connectTimeout = 20 * 1000
                    connection.requestMethod = "GET"
                    connection.connect()
                    connection.inputStream.use { inputStream ->
                        task.callback?.onStart(task.url.toString())
                        ByteArrayOutputStream().use { buffer ->
                            val contentLength = connection.contentLength.toDouble()
                            var loaded = 0.0
                            val data = ByteArray(4096)
                            var readBytes = 0
                            // The flag is checked before each read of up to 4096 bytes, so
                            // cancelling stops the loop before the next read.
                            while (!task.cancelled.get()
                                && inputStream.read(data, 0, data.size).also { readBytes = it } != -1
                            ) {
                                buffer.write(data, 0, readBytes)
                                loaded += readBytes.toDouble()
                                // Percent of contentLength; for example 8192 of 16384 bytes loaded
                                // gives (8192 / 16384 * 100).toInt() = 50.
                                task.callback?.onProgress((loaded / contentLength * 100).toInt())
                            }
                            // A cancelled task returns without calling onSuccess, and the partly
                            // filled buffer is discarded.
                            if (task.cancelled.get()) {
                                return
                            }
                            // 完成加载
                            ByteArrayInputStream(buffer.toByteArray()).use { stream ->
                                task.callback?.onSuccess(stream)
                            }
                        }
                    }
                } catch (e: Exception) {
                    task.callback?.onFailure(e)
                }
            }
        }
    }

    @Throws(MalformedURLException::class)
    override fun createFetch(
        context: ProducerContext,
        callback: FetchCallback
    ): Cancelable? {
        // A bad URI throws MalformedURLException here before any work starts; otherwise the fetch
        // is already running when the handle is returned.
        val task = FetchTask(URL(context.svgaRequest.uri.toString()), callback)
        task.start()
        return task.toHandle()
    }
}
