/*
 * Maps "/image/preview" and "/video/preview" to their preview activities; the map is filled once
 * per instance and returned by getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.image.preview.ImagePreviewActivity
import com.lanlatix.alrivio.image.preview.VideoPreviewActivity

class RouterInit_media : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/image/preview" to ImagePreviewActivity::class.java,
        "/video/preview" to VideoPreviewActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
