/*
 * Holds one request's SvgaRequest, id and optional listener, which each producer in a chain
 * receives unchanged. Equality and hashing cover all three fields, so contexts with the same
 * request and id but different listeners are not equal.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.control.SvgaRequest
import com.opensource.svgaplayer.control.createCacheKey

/**
 * 封装了一次任务的所有上下文, 包括请求, 回调
 */
class ProducerContext(
    val svgaRequest: SvgaRequest,
    val id: String,
    val listener: ProducerListener?
) {

    /**
     * Computed from the request on first access and reused after that. Kotlin's default lazy is
     * synchronized, and a null key from createCacheKey throws at that first access.
     */
    val cacheKey: SvgaMemoryCacheKey by lazy {
        createCacheKey(svgaRequest)!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProducerContext) return false

        if (svgaRequest != other.svgaRequest) return false
        if (id != other.id) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = svgaRequest.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProducerContext(svgaRequest=$svgaRequest, id=$id, listener=$listener)"
    }
}
