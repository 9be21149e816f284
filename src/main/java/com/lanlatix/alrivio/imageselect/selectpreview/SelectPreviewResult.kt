/*
 * Outcome of the preview screen; file fields are null unless confirmed.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

data class SelectPreviewResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
    val gifThumbnailPath: String?
)
