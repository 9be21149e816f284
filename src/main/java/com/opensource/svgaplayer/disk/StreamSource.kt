/*
 * Supplies an InputStream on demand, together with the size of its data.
 */
package com.opensource.svgaplayer.disk

import java.io.IOException
import java.io.InputStream

interface StreamSource {

    @Throws(IOException::class)
    fun openStream(): InputStream

    fun size(): Long
}
