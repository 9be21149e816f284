/*
 * Downloads a resource through the injected fetcher, writes the received stream to the disk file
 * cache on the IO executor, then reads it back as a StreamSource for the consumer. Fetch callbacks
 * pass start and progress on to the consumer, and failures go both to the listener and to the
 * consumer. The handle returned by the fetcher is kept so that close can cancel the download.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.disk.DiskCacheReader
import com.opensource.svgaplayer.disk.StreamSource
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.Executor
import svga.fetch.Cancelable
import svga.fetch.FetchCallback
import svga.fetch.FetchProducer

/**
 * @Description:
 * 远程拉取生产者：直接在IO线程里完成磁盘写入，并通知下一层。
 */
class RemoteFetchProducer(
    private val diskCache: DiskCacheReader,
    private val ioExecutors: Executor,
    private val uiExecutors: Executor,
    private val fetcher: FetchProducer
) : Producer<StreamSource> {

    val name: String
        get() = "RemoteFetchProducer"

    /**
     * Overwritten on every produceResults call, so close cancels only the most recently started
     * fetch.
     */
    private var cancellable: Cancelable? = null

    override fun close() {
        cancellable?.close()
    }

    override fun produceResults(
        consumer: Consumer<StreamSource>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val name = name
        listener?.onProducerStart(context.id, name)
        cancellable = fetcher.createFetch(context, object : FetchCallback {
            override fun onSuccess(stream: InputStream?) {
                val key = context.cacheKey
                // Progress reaches 100 as soon as the download finishes, before the disk write and
                // read-back below.
                consumer.onProgressUpdate(100)
                //先保存到磁盘缓存，再通知获取，两步在IO线程中串行执行
                ioExecutors.execute {
                    diskCache.fileCache.write(key, stream)
                    val streamSource = diskCache.fileCache.get(key)
                    // A null read-back after writing under the same key is reported as a
                    // FileNotFoundException instead of reaching the consumer.
                    if (streamSource == null) {
                        val exception = FileNotFoundException("RemoteFetchProducer can not find resource")
                        consumer.onFailure(exception)
                        listener?.onProducerFinishWithFailure(context.id, name, exception, null)
                        listener?.onUltimateProducerReached(context.id, name, false)
                    } else {
                        try {
                            consumer.onNewResult(streamSource)
                            listener?.onProducerFinishWithSuccess(context.id, name, null)
                            listener?.onUltimateProducerReached(context.id, name, true)
                        } catch (exception: StreamNotFoundException) {
                            consumer.onFailure(exception)
                            listener?.onProducerFinishWithFailure(context.id, name, exception, null)
                            listener?.onUltimateProducerReached(context.id, name, false)
                        }
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
                listener?.onProducerFinishWithFailure(context.id, name, throwable, null)
                listener?.onUltimateProducerReached(context.id, name, false)
                consumer.onFailure(throwable)
            }

            override fun onStart(id: String?) {
                listener?.onProducerEvent(context.id, name, "onFetch start")
                // Starting a fetch resets the reported progress to 0.
                consumer.onProgressUpdate(0)
            }

            override fun onProgress(progress: Int) {
                consumer.onProgressUpdate(progress)
            }

        })
    }
}
