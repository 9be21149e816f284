/*
 * Wraps an okio Sink so that the first IOException from write, flush or close is passed once to
 * handleError and then swallowed. After that failure, writes discard their bytes and flush and
 * close do nothing, so the writer can finish without exceptions.
 */
package com.opensource.svgaplayer.disk

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

open class FaultTolerantSink(delegate: Sink) : ForwardingSink(delegate) {
    private var failed = false

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping still consumes the bytes, so the caller's buffer empties as a Sink
            // requires.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                failed = true
                handleError(e)
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        if (!failed) {
            try {
                super.flush()
            } catch (e: IOException) {
                failed = true
                handleError(e)
            }
        }
    }

    @Throws(IOException::class)
    override fun close() {
        if (!failed) {
            try {
                super.close()
            } catch (e: IOException) {
                failed = true
                handleError(e)
            }
        }
    }

    open fun handleError(e: IOException) {}
}
