/*
 * Delivers one cropped item to the picker as a single-element list.
 */
package com.lanlatix.alrivio.imageselect.util

class CroppedMediaCallback(private val util: PickVisualMediaUtil) : (SelectedMedia) -> Unit {
    override fun invoke(mediaData: SelectedMedia) {
        util.onMediaPicked(listOf(mediaData))
    }
}
