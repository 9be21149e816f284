/*
 * One loading stage: produceResults delivers to the consumer for a context, and the disk stages'
 * close also closes their fallback.
 */
package com.opensource.svgaplayer.producer

import java.io.Closeable

/**
 * 加载SVGA资源, 可以多级请求
 */
interface Producer<T : Any?> : Closeable {

    fun produceResults(consumer: Consumer<T>, context: ProducerContext)

}
