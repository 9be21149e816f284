/*
 * One list entry: a file's uri and path, or the add button.
 */
package com.lanlatix.alrivio.commonui.widget.upload

data class UploadFileItem(
    val uri: String? = null,
    val path: String? = null,
    val addBtn: Boolean = false,
)
