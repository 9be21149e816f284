/*
 * Looks up a file in the unzip cache first and, on a miss, in the disk cache, and delivers what it
 * finds as an unopened StreamSource. The unzip read runs through scheduleDiskRead on ioExecutor,
 * and its continuation is attached without an executor; the disk-cache continuation runs on
 * uiExecutors. Disk faults and empty disk results go to fallbackProducer with the same consumer
 * when one is present, and cancellation ends with onCompletion. One cancellation flag covers both
 * reads and every request of this instance.
 */
package com.opensource.svgaplayer.producer

import app.cache.isCanceled
import app.cache.scheduleDiskRead
import com.opensource.svgaplayer.disk.DiskCacheReader
import com.opensource.svgaplayer.disk.FileCacheEntry
import com.opensource.svgaplayer.disk.FileKeyedCache
import com.opensource.svgaplayer.disk.StreamSource
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import bolts.Task as Task2
import bolts.Continuation as TaskContinuation

/**
 * 预读取任务:进行文件缓存静默预读取
 */
class DiskPrefetchProducer(
    private val diskCache: DiskCacheReader,
    private val unZipCache: FileKeyedCache,
    private val fallbackProducer: Producer<StreamSource>?,

    private val uiExecutors: Executor,
    private val ioExecutor: Executor,
) : Producer<StreamSource> {

    /**
     * Shared by the unzip read and the disk read. Once close sets it, it stays set, so later
     * requests on this instance are flagged as cancelled.
     */
    private val isCancelled = AtomicBoolean(false)

    override fun produceResults(
        consumer: Consumer<StreamSource>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val producerName = producerName

        // 通知开始处理任务
        listener?.onProducerStart(context.id, producerName)

        val cacheKey = context.cacheKey

        // Built before scheduling so the continuation captures this request's consumer and
        // context.
        val unzipListener = createUnzipListener(consumer, context)

        // 交给磁盘缓存, 开始读取
        unZipCache.scheduleDiskRead(cacheKey, isCancelled, ioExecutor, false)
            .continueWith(unzipListener)
    }

    fun createUnzipListener(
        consumer: Consumer<StreamSource>,
        context: ProducerContext
    ): TaskContinuation<File?, Unit> {
        val requestId = context.id
        val listener = context.listener

        return TaskContinuation { result ->
            handleUnzipResult(consumer, context, listener, requestId, result)
        }
    }

    /**
     * 解压缓存读取结果回调, 未命中时改为读取磁盘缓存
     */
    private fun handleUnzipResult(
        consumer: Consumer<StreamSource>,
        context: ProducerContext,
        listener: ProducerListener?,
        requestId: String,
        result: Task2<File?>
    ) {
        // Only the result is checked, so any null outcome of the unzip task falls through to the
        // disk cache instead of being reported as an error.
        val unzipedFile = result.result

        if (unzipedFile == null) {
            readFromDiskCache(consumer, context)
        } else {
            // An unzip hit finishes the request here; the disk cache and the fallback are never
            // consulted.
            listener?.onProducerEvent(requestId, producerName, "hit unzip cache")
            // 有获取到数据, 继续向下传递
            listener?.onProducerFinishWithSuccess(requestId, producerName, null)
            listener?.onProducerFinish(requestId, producerName, true)

            consumer.onProgressUpdate(100)
            // Wraps the unzipped File as a FileCacheEntry, so the consumer gets the same
            // StreamSource type as from the disk path.
            consumer.onNewResult(FileCacheEntry.create(unzipedFile)!!)
        }
    }

    fun readFromDiskCache(
        consumer: Consumer<StreamSource>,
        context: ProducerContext
    ) {
        // Uses the same cache key and cancellation flag as the unzip read, so close flags this
        // second stage as well.
        diskCache.scheduleRead(
            context.cacheKey,
            isCancelled,
            false
        ).continueWith(
            createFallbackListener(consumer, context),
            uiExecutors
        )
    }

    private fun createFallbackListener(
        consumer: Consumer<StreamSource>,
        context: ProducerContext
    ): TaskContinuation<StreamSource?, Unit> {
        val requestId = context.id
        val listener = context.listener

        // Runs handleDiskResult on uiExecutors when the disk read ends.
        return TaskContinuation { result ->
            handleDiskResult(listener, requestId, consumer, context, result)
        }
    }

    private fun handleDiskResult(
        listener: ProducerListener?,
        requestId: String,
        consumer: Consumer<StreamSource>,
        producerContext: ProducerContext,
        result: Task2<StreamSource?>
    ) {
        // 情况1: 任务被取消
        if (result.isCanceled()) {
            // 通知任务被取消, 并结束
            listener?.onProducerFinishWithCancellation(requestId, producerName, null)
            // A cancelled disk read completes without a failure and tries no fallback.
            consumer.onCompletion()
        }
        // 情况2: 任务出现异常
        else if (result.isFaulted) {
            // 通知任务失败
            listener?.onProducerFinishWithFailure(
                requestId,
                producerName,
                result.error,
                null
            )

            // 优先尝试向下级请求数据
            if (fallbackProducer != null) {
                // The fault is reported to the listener as a failure, yet the request can still
                // succeed through the fallback.
                fallbackProducer.produceResults(consumer, producerContext)
            } else {
                // 下级无回退, 直接上报失败
                consumer.onFailure(result.error)
            }
        }
        // 情况3: 任务正常执行完毕获取了数据
        else {
            val streamSource = result.result
            // 有获取到数据, 继续向下传递
            if (streamSource != null) {
                // 通知任务结束
                listener?.onProducerFinishWithSuccess(requestId, producerName, null)
                listener?.onProducerFinish(requestId, producerName, true)

                consumer.onProgressUpdate(100)
                // Unlike DiskCacheReadProducer, the StreamSource is passed on unopened, so nothing
                // here raises StreamNotFoundException.
                consumer.onNewResult(streamSource)
            } else {
                // 情况4: 任务正常执行完毕但没获取到数据
                listener?.onProducerEvent(
                    requestId,
                    producerName,
                    "disk-lookup-failed"
                )

                // 优先尝试向下级请求数据
                if (fallbackProducer != null) {
                    // An empty disk result is a miss and goes to the fallback with the context
                    // unchanged.
                    fallbackProducer.produceResults(consumer, producerContext)
                } else {
                    // Without a fallback, the listener gets finish(false) and the consumer gets a
                    // NullPointerException describing the miss.
                    listener?.onProducerFinish(requestId, producerName, false)
                    // 下级无回退, 直接上报异常
                    consumer.onFailure(NullPointerException("no resource found in disk cache"))
                }
            }
        }
    }

    val producerName: String
        get() = "DiskPrefetchProducer"

    /**
     * Cancels pending reads through the shared flag and closes the fallback producer.
     */
    override fun close() {
        // 取消当前读任务
        isCancelled.set(true)
        // Closing cascades down the fallback chain.
        fallbackProducer?.close()
    }
}
