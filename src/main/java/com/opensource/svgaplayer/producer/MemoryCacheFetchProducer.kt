/*
 * Serves parsed SVGA values from an in-memory cache keyed by the context's cache key, and falls
 * through to the wrapped input producer only on a miss or an invalid entry. On a miss, a wrapping
 * consumer catches the upstream result, stores it in the memory cache and forwards the cached
 * reference downstream, so later requests for the same key are served from memory.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.MemoryChecker
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import memorycache.MemoryCache
import entity.CacheValue
import reference.CloseableReference

/**
 * @Description: 缓存读取生产者：先查内存缓存，命中则直接返回；未命中则交给下游生产，结果写入内存供后续复用。
 */
class MemoryCacheFetchProducer(
    private val inputProducer: Producer<CloseableReference<CacheValue>>,
    private val momoryCache: MemoryCache<SvgaMemoryCacheKey, CacheValue>
) : Producer<CloseableReference<CacheValue>> {

    val name: String
        get() = "SVGAMemoryCacheFetchProducer"

    /**
     * Builds the consumer passed upstream on a miss; it captures the key that missed, so the
     * upstream result is cached under that same key.
     */
    private fun createConsumer(
        consumer: Consumer<CloseableReference<CacheValue>>,
        key: SvgaMemoryCacheKey?,
        context: ProducerContext,
        name: String
    ) =
        object :
            BaseConsumer<CloseableReference<CacheValue>, CloseableReference<CacheValue>>(
                consumer
            ) {

            override fun onNewResult(newResult: CloseableReference<CacheValue>) {
                val listener = context.listener
                listener?.onConsumerStart(context.id, name)
                // put may return the reference now held by the cache; when it returns null, the
                // upstream result itself is forwarded.
                val cacheValue = momoryCache.put(key!!, newResult, MemoryChecker.cacheStateObserver)
                val value = cacheValue ?: newResult
                consumerOutput.onProgressUpdate(100)
                listener?.onConsumerFinish(context.id, name)
                listener?.onProducerFinishWithSuccess(context.id, name, null)
                consumerOutput.onNewResult(value)
            }

        }

    override fun close() {
        inputProducer.close()
    }

    override fun produceResults(
        consumer: Consumer<CloseableReference<CacheValue>>,
        context: ProducerContext
    ) {
        val listener = context.listener
        val name = name
        listener?.onProducerStart(context.id, name)
        context.svgaRequest
        val key = context.cacheKey
        // A null cache key throws a NullPointerException here, before any cache lookup or upstream
        // work starts.
        val value = momoryCache.get(key!!)
        if (value != null && value.isValid()) {
            listener?.onProducerFinishWithSuccess(context.id, name, null)
            listener?.onUltimateProducerReached(context.id, name, true)
            consumer.onProgressUpdate(100)
            consumer.onNewResult(value)
            // The reference obtained from get is released once the consumer has been handed it.
            value.close()
        } else {
            val decodeConsumer = createConsumer(consumer, key, context, name)
            inputProducer.produceResults(decodeConsumer, context)
        }
    }

}
