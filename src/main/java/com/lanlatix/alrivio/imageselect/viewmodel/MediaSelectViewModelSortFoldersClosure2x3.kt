/*
 * Predicate that reports whether a media entry's file path is a GIF, as judged by isGif.
 */
package com.lanlatix.alrivio.imageselect.viewmodel

import com.lanlatix.alrivio.imageselect.model.MediaInfo
import app.ui.util.isGif

internal object MediaSelectViewModelSortFoldersClosure2x3 : (MediaInfo) -> Boolean {
    override fun invoke(mediaInfo: MediaInfo): Boolean = mediaInfo.filePath.isGif()
}
