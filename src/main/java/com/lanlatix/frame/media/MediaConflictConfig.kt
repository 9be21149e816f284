/*
 * Holds a media item and a flag for same-type conflict.
 */
package com.lanlatix.frame.media

data class MediaConflictConfig(
    val mediaInfo: MediaInfo, // 媒体信息
    val sameTypeConflict: Boolean,
)
