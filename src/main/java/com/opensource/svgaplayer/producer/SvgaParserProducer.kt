/*
 * Turns a cache key into a parsed SVGA entity wrapped in a closeable cache value. It first checks
 * the unzip file cache on the IO executor. When an unzipped copy exists, the parser decodes
 * straight from it; otherwise the input producer is asked for a raw stream, and
 * StreamParseConsumer decodes that stream, passing the unzip key to the parser. Either route
 * reports the outcome to the listener and ends in onNewResult or onFailure on the downstream
 * consumer. The shared cancelled flag lets close reach the pending disk lookup as well as the
 * upstream producer.
 */
package com.opensource.svgaplayer.producer

import app.cache.scheduleDiskRead
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.disk.FileKeyedCache
import java.io.File
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import entity.CacheValue
import reference.CloseableReference
import bolts.Continuation
import bolts.Task as Task2

/**
 * @Description: 解析生产者：若解压缓存存在，则直接解析已解压的缓存；否则拉取文件流再解压解析。
 */
class SvgaParserProducer(
    private val inputProducer: Producer<InputStream>,
    private val unZipCache: FileKeyedCache
) : Producer<CloseableReference<CacheValue>> {

    val name: String
        get() = "SvgaParserProducer"

    /**
     * Set by close and handed to scheduleDiskRead; it is never cleared back to false, so every
     * lookup scheduled after close sees it set.
     */
    private val cancelled = AtomicBoolean(false)

    override fun close() {
        cancelled.set(true)
        inputProducer.close()
    }

    /**
     * Wraps the downstream consumer so that raw InputStream results from upstream are parsed
     * before being forwarded.
     */
    private fun createDecodeConsumer(
        consumer: Consumer<CloseableReference<CacheValue>>,
        context: ProducerContext,
        name: String,
        unZipKey: String
    ): Consumer<InputStream> {
        return StreamParseConsumer(consumer, context, name, unZipKey)
    }

    override fun produceResults(
        consumer: Consumer<CloseableReference<CacheValue>>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val name = name
        listener?.onProducerStart(context.id, name)
        unZipCache.scheduleDiskRead(context.cacheKey, cancelled, SVGAManager.getSvgaExecutors().ioExecutor)
            .continueWith(object : Continuation<File?, Void?> {
                override fun then(task: Task2<File?>): Void? {
                    // The unzip key is derived from the cache key's source string in both
                    // branches, so the cached route and the fresh route use the same unzip key.
                    val unZipKey = unZipCache.toKey(context.cacheKey.getSourceString())
                    // A non-null File from the disk read means an unzipped copy is cached; a null
                    // result falls back to fetching the stream upstream.
                    if (task.getResult() != null) {
                        SVGAManager.getParser().decodeFromCacheKey(context.svgaRequest.uri.toString(), unZipKey,
                            object : SVGAParser.ParseResultCallback {
                                override fun onError(e: Throwable?) {
                                    listener?.onProducerEvent(
                                        context.id,
                                        name,
                                        "onDecode failed"
                                    )
                                    // Parser errors are wrapped in an IllegalStateException that
                                    // carries the original message and cause, so the listener and
                                    // the consumer see one tagged exception.
                                    val taggedException =
                                        IllegalStateException("svga parse failed : ${e?.message}", e)
                                    listener?.onProducerFinishWithFailure(
                                        context.id,
                                        name,
                                        taggedException,
                                        null
                                    )
                                    consumer.onFailure(taggedException)
                                }

                                override fun onComplete(svgaEntity: SVGAVideoEntity) {
                                    val value = CloseableReference.of(CacheValue(svgaEntity))
                                    // The local reference is closed in finally, so it is released
                                    // even when the consumer or a listener throws.
                                    try {
                                        listener?.onProducerEvent(
                                            context.id,
                                            name,
                                            "hit unzip cache"
                                        )
                                        listener?.onProducerFinishWithSuccess(
                                            context.id,
                                            name,
                                            null
                                        )
                                        listener?.onUltimateProducerReached(
                                            context.id,
                                            name,
                                            true
                                        )
                                        consumer.onProgressUpdate(100)
                                        consumer.onNewResult(value!!)
                                    } finally {
                                        CloseableReference.closeSafely(value)
                                    }
                                }

                            }, SVGAManager.getParserProxy())
                    } else {
                        val decodeConsumer = createDecodeConsumer(consumer, context, name, unZipKey)
                        // On a miss, the same context is passed upstream, so the input producer
                        // fetches by the same cache key.
                        inputProducer.produceResults(decodeConsumer, context)
                    }
                    // The continuation's type is Void, so null is the only value it can return.
                    return null
                }
            })
    }

    /**
     * Sits between the input producer and the downstream consumer: it parses each stream it
     * receives and emits the decoded entity as a closeable cache value.
     */
    class StreamParseConsumer(
        consumer: Consumer<CloseableReference<CacheValue>>,
        private val context: ProducerContext,
        private val name: String,
        private val unZipKey: String
    ) : BaseConsumer<InputStream, CloseableReference<CacheValue>>(
        consumer
    ) {

        override fun onNewResult(newResult: InputStream) {
            val listener = context.listener
            listener?.onConsumerStart(context.id, name)
            // A stream that reports no available bytes fails at once, without reaching the parser.
            if (newResult.available() <= 0) {
                val taggedException = IllegalStateException("SvgaParserProducer : stream is empty")
                listener?.onProducerFinishWithFailure(context.id, name, taggedException, null)
                consumerOutput.onFailure(taggedException)
                return
            }
            val keyStr = context.svgaRequest.uri.toString()
            SVGAManager.getParser().decodeFromInputStream(keyStr, newResult, unZipKey, object : SVGAParser.ParseResultCallback {
                override fun onError(e: Throwable?) {
                    listener?.onProducerEvent(
                        context.id,
                        name,
                        "onDecode failed"
                    )
                    val taggedException =
                        IllegalStateException("svga parse failed : ${e?.message}", e)
                    listener?.onProducerFinishWithFailure(
                        context.id,
                        name,
                        taggedException,
                        null
                    )
                    // Failure goes through this consumer's own onFailure rather than straight to
                    // consumerOutput, unlike the empty-stream branch above.
                    onFailure(taggedException)
                }

                override fun onComplete(svgaEntity: SVGAVideoEntity) {
                    listener?.onProducerEvent(context.id, name, "onDecode")
                    val value = CloseableReference.of(CacheValue(svgaEntity))
                    try {
                        listener?.onConsumerFinish(
                            context.id,
                            name
                        )
                        listener?.onProducerFinishWithSuccess(
                            context.id,
                            name,
                            null
                        )
                        // The reference is closed right after forwarding and again by closeSafely
                        // in finally, which also covers a consumer that throws.
                        consumerOutput.onNewResult(value!!)
                        value.close()
                    } finally {
                        CloseableReference.closeSafely(value)
                    }
                }
            }, true)
        }

    }

}
