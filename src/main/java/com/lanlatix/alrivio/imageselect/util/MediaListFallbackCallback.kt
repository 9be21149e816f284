/*
 * Passes a picked media list straight to the picker's onMediaPicked without any filtering.
 */
package com.lanlatix.alrivio.imageselect.util

class MediaListFallbackCallback(private val util: PickVisualMediaUtil) : (List<SelectedMedia>) -> Unit {
    override fun invoke(mediaList: List<SelectedMedia>) {
        util.onMediaPicked(mediaList)
    }
}
