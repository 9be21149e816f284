/*
 * Receives image selection results through the activity result registry and hands only the path
 * and url to the fragment.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

class RoomSettingFragmentSelectImageObserverClosure2x1(private val fragment: RoomSettingFragment, registry: ActivityResultRegistry) : SelectImageLifecycleObserver(registry) {
    override fun onResult(source: String, index: Int, path: String?, url: String?, type: MediaType, data: List<MediaInfo>?) {
        // Source, index, type and the media list are dropped, and either path or url may be null.
        fragment.onImageSelectResult(path, url)
    }
}
