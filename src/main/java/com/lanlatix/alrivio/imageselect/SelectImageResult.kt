/*
 * Parsed picker outcome built by SelectImageContract.parseResult and unpacked field by field into
 * ImageSelectLauncher.onImagesSelected.
 */
package com.lanlatix.alrivio.imageselect

import com.lanlatix.alrivio.imageselect.model.ImageInfo
import com.lanlatix.alrivio.imageselect.model.MediaType

data class SelectImageResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
    val gifThumbnailPath: String?,
    val mediaType: MediaType,
    val mediaInfos: List<ImageInfo>?
)
