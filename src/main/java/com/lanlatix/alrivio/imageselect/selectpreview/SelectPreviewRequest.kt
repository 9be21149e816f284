/*
 * Values a caller passes to open the preview screen.
 */
package com.lanlatix.alrivio.imageselect.selectpreview

data class SelectPreviewRequest(
    val source: String,
    val path: String?,
    val uri: String?,
    val showConfirm: Boolean,
    val scenario: String
)
