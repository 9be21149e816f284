/*
 * Builds a memory cache key from a request's URI string and context id; a null request gives null.
 */
package com.opensource.svgaplayer.control

fun createCacheKey(request: SvgaRequest?): SvgaMemoryCacheKey? {
    if (request == null) {
        return null
    }
    val uriString = request.uri.toString()
    return SvgaMemoryCacheKey(uriString ,request.contextId)
}
