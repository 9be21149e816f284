/*
 * Marks a cached stream that failed to open, so DiskCacheReadProducer can fall back.
 */
package com.opensource.svgaplayer.producer

import java.io.IOException

class StreamNotFoundException(cause: Throwable) : IOException(cause)
