/*
 * Handles media-pick results registered under the key SelectThemeMedia, passing the chosen path to
 * the fragment as a static theme for images or a dynamic theme for videos.
 */
package com.lanlatix.alrivio.room.theme

import androidx.activity.result.ActivityResultRegistry
import com.lanlatix.frame.imageselect.SelectImageLifecycleObserver
import com.lanlatix.frame.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType

/**
 * 选择主题媒体观察者
 */
class RoomThemePanelFragmentSelectImageObserverClosure2x1(
    val fragment: RoomThemePanelFragment,
    registry: ActivityResultRegistry
) : SelectImageLifecycleObserver(registry, "SelectThemeMedia") {
    override fun onResult(
        source: String,
        index: Int,
        path: String?,
        extra: String?,
        mediaType: MediaType,
        list: List<MediaInfo>?
    ) {
        // Null or empty paths stop here, so the fragment is never called without a path.
        if (path.isNullOrEmpty()) {
            return
        }
        // Media types other than image and video are ignored.
        when (mediaType) {
            MediaType.IMAGE -> fragment.addStaticTheme(path)
            MediaType.VIDEO -> fragment.addDynamicTheme(path)
            else -> {
            }
        }
    }
}
