/*
 * Identifies a media item by an integer type and a name.
 */
package com.lanlatix.frame.media

data class MediaInfo(
    val mediaType: Int,                // 媒体类型
    val mediaName: String,             // 媒体名称
)
