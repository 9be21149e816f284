/*
 * Reads a cached svga by the context's cache key and turns the found StreamSource into an
 * InputStream for the client. produceResults wraps the client in a DiskCacheResultConsumer,
 * schedules the read, and handles the outcome on uiExecutors. A cancelled read ends with
 * onCompletion. A fault, an empty result or a stream that fails to open hands the same wrapped
 * consumer to inputProducer when one is given, so fallback data is converted too; otherwise it
 * reports onFailure. One cancellation flag is shared by every read of this instance.
 */
package com.opensource.svgaplayer.producer

import app.cache.isCanceled
import com.opensource.svgaplayer.disk.DiskCacheReader
import com.opensource.svgaplayer.disk.StreamSource
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import bolts.Task as Task2
import bolts.Continuation as TaskContinuation

/**
 * 负责从基于文件的磁盘缓存读取svga文件
 */
class DiskCacheReadProducer(
    private val diskCache: DiskCacheReader,
    private val inputProducer: Producer<StreamSource>?,
    private val uiExecutors: Executor
) : Producer<InputStream> {

    /**
     * Passed to every scheduled read. close sets it and nothing here resets it, so reads started
     * after close also see it set.
     */
    private val isCancelled = AtomicBoolean(false)

    override fun produceResults(
        consumer: Consumer<InputStream>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val producerName = producerName

        // 通知开始处理任务
        listener?.onProducerStart(context.id, producerName)

        val cacheKey = context.cacheKey

        // The continuation receives the wrapping consumer, not the client, so disk data and
        // fallback data both go through openStream.
        val resultListener = createResultListener(createDiskConsumer(consumer, context), context)

        // 交给磁盘缓存, 开始读取
        diskCache.scheduleRead(cacheKey, isCancelled)
            .continueWith(resultListener, uiExecutors)
    }

    fun createResultListener(
        consumer: Consumer<StreamSource>,
        context: ProducerContext,
    ): TaskContinuation<StreamSource?, Unit> {
        val requestId = context.id
        val listener = context.listener

        // Bolts continuation: once the read ends, handleDiskResult runs on uiExecutors and the
        // continuation returns Unit.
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
            // Cancellation ends the request with onCompletion rather than onFailure, and no
            // fallback is tried.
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
            if (inputProducer != null) {
                // The fallback reuses this context, so it sees the same request id, listener and
                // cache key.
                inputProducer.produceResults(consumer, producerContext)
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
                try {
                    // Opens the stream through DiskCacheResultConsumer. If opening throws
                    // StreamNotFoundException, the success notices and progress below are skipped
                    // and the catch takes over.
                    consumer.onNewResult(streamSource)
                    // 通知任务结束
                    listener?.onProducerFinishWithSuccess(requestId, producerName, null)
                    listener?.onProducerFinish(requestId, producerName, true)

                    consumer.onProgressUpdate(100)
                } catch (streamNotFoundException: StreamNotFoundException) {
                    listener?.onProducerEvent(
                        requestId,
                        producerName,
                        "disk-lookup-failed with StreamFoundException"
                    )

                    // 从缓存中读取数据异常, 也转化为空数据情况, 交给下级处理
                    if (inputProducer != null) {
                        inputProducer.produceResults(
                            consumer,
                            producerContext
                        )
                    } else {
                        // In this class only this branch sends onProducerFinish(false) before the
                        // failure; the fault branch sends onProducerFinishWithFailure alone.
                        listener?.onProducerFinish(requestId, producerName, false)
                        consumer.onFailure(streamNotFoundException)
                    }
                }
            } else {
                // 情况4: 任务正常执行完毕但没获取到数据
                listener?.onProducerEvent(
                    requestId,
                    producerName,
                    "disk-lookup-failed"
                )

                // 优先尝试向下级请求数据
                if (inputProducer != null) {
                    // A read that succeeds but finds no data counts as a miss, not a fault, and
                    // goes to the fallback.
                    inputProducer.produceResults(consumer, producerContext)
                } else {
                    // 下级无回退, 直接上报异常
                    consumer.onFailure(NullPointerException("no resource found in disk cache"))
                }
            }
        }
    }

    // 将文件缓存中的文件作为InputStream对象回调出去
    fun createDiskConsumer(
        clientConsumer: Consumer<InputStream>,
        context: ProducerContext
    ): Consumer<StreamSource> {

        // Each call builds a new wrapper around this request's client consumer, so requests never
        // share an output consumer.
        return DiskCacheResultConsumer(clientConsumer)
    }


    /**
     * Converts a StreamSource into an InputStream; failure, completion and progress pass through
     * BaseConsumer unchanged.
     */
    class DiskCacheResultConsumer(
        clientConsumer: Consumer<InputStream>
    ) : BaseConsumer<StreamSource, InputStream>(clientConsumer) {

        /**
         * 如果从缓存中成功获取到了缓存,那么就生成对应文件的InputStream
         */
        override fun onNewResult(newResult: StreamSource) {
            val stream = try {
                newResult.openStream()
            } catch (e: IOException) {
                // Rethrown as StreamNotFoundException so handleDiskResult can catch exactly this
                // case and fall back. Exceptions other than IOException propagate unchanged.
                throw StreamNotFoundException(e)
            }
            consumerOutput.onNewResult(stream)
        }
    }

    val producerName: String
        get() = "DiskCacheReadProducer"

    /**
     * Flags cancellation, so reads already scheduled end as cancelled, and closes the fallback
     * producer.
     */
    override fun close() {
        // 取消当前读任务
        isCancelled.set(true)
        // Closing cascades down the fallback chain.
        inputProducer?.close()
    }
}
