package com.lanlatix.frame.util

import java.io.Closeable

object IOUtil {

    /**
     * Closes the stream if there is one, ignoring any error from close.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Exception) {
        }
    }
}
