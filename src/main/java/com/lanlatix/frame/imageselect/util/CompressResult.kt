package com.lanlatix.frame.imageselect.util

import java.io.File

/**
 * A compressed image file with its size in pixels.
 */
data class CompressResult(val file: File, val width: Int, val height: Int) {
    val path: String
        get() = file.path
}
