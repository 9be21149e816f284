/*
 * Carries a clip result code with its input and output paths.
 */
package com.lanlatix.alrivio.imageselect.clip

data class ClipImageResult(val resultCode: Int, val inputPath: String, val outputPath: String)
