/*
 * Bundles source and destination paths with the crop settings for one launch.
 */
package com.lanlatix.alrivio.imageselect.clip

data class ClipImageRequest(
    val inputPath: String,
    val outputPath: String,
    val clipParamData: ClipParamData
)
