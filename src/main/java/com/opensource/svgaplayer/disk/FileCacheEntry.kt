/*
 * Presents a cached file as a StreamSource that opens a new FileInputStream on each openStream
 * call and reports its size through FileUtils.
 */
package com.opensource.svgaplayer.disk

import com.lanlatix.frame.util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileCacheEntry(val file: File) : StreamSource {
    companion object {
        /**
         * Returns null for a null file, so a cache miss passes straight through as null.
         */
        fun create(file: File?): FileCacheEntry? {
            return if (file != null) {
                FileCacheEntry(file)
            } else null
        }
    }

    @Throws(IOException::class)
    override fun openStream(): InputStream {
        return FileInputStream(file)
    }

    /**
     * Equality and hashCode both rest on the file alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is FileCacheEntry) {
            return file == other.file
        }
        return false
    }

    override fun hashCode(): Int {
        return file.hashCode()
    }

    override fun size(): Long {
        return FileUtils.getFileSize(file)
    }
}
