/*
 * Lists the media kinds, image, video or both, each with an integer code.
 */
package com.lanlatix.alrivio.imageselect.model

enum class MediaType(val type: Int) {
    /**
     * 图片和视频
     */
    ALL(0),

    /**
     * 图片
     */
    IMAGE(1),

    /**
     * 视频
     */
    VIDEO(2);

    companion object
}
