/*
 * Carries a compressed image's file path with its width and height in pixels.
 */
package com.lanlatix.alrivio.imageselect.util

data class CompressResult(val path: String, val width: Int, val height: Int)
