/*
 * Forwards a list of picked media, which may be empty, unchanged to the picker.
 */
package com.lanlatix.alrivio.imageselect.util

class MediaListCallback(private val util: PickVisualMediaUtil) : (List<SelectedMedia>) -> Unit {
    override fun invoke(mediaList: List<SelectedMedia>) {
        util.onMediaPicked(mediaList)
    }
}
