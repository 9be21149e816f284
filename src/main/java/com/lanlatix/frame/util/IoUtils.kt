package com.lanlatix.frame.util

import java.io.Closeable

object IoUtils {
    /**
     * Closes [closeable] if it is not null, ignoring any error from closing.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Exception) {
        }
    }
}
