/*
 * One step of an image chain that maps a file path to the resulting path.
 */
package com.lanlatix.alrivio.imageselect.processor

abstract class ImageProcessor {

    abstract suspend fun process(path: String): String
}
