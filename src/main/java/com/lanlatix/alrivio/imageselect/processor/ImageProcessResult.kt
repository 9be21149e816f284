/*
 * Holds the final path, its pixel size, and each processor's output path in order.
 */
package com.lanlatix.alrivio.imageselect.processor

data class ImageProcessResult(
    val resultPath: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val processPath: List<String>
)
