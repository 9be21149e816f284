/*
 * Describes one picked item by Uri, file path, type and source. It also holds a mutable result
 * path and a GIF check based on the Uri's MIME type.
 */
package com.lanlatix.alrivio.imageselect.util

import android.net.Uri
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.imageselect.model.MediaType

data class SelectedMedia(
    val uri: Uri?,
    val filePath: String?,
    val mediaType: MediaType,
    val source: String?
) {
    var resultPath: String? = null
    /**
     * Queries the content resolver on every read; a null Uri always counts as not a GIF.
     */
    val isGif: Boolean
        get() = uri != null && AppUtil.application.contentResolver.getType(uri) == "image/gif"

    override fun toString(): String =
        "MediaData(uri=$uri, filePath=$filePath, mediaType=$mediaType, source=$source)"
}
