/*
 * Maps three YouTube paths to the add-video, video list and manual add-video fragments; getRoutes
 * returns the map that the instance builds once.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.youtube.AddYoutubeVideoFragment
import com.lanlatix.alrivio.youtube.ManualAddYoutubeVideoFragment
import com.lanlatix.alrivio.youtube.YoutubeVideoListFragment

class RouterInit_youtube : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/add_youtube" to AddYoutubeVideoFragment::class.java,
        "/youtube_video_list" to YoutubeVideoListFragment::class.java,
        "/manual_add_youtube" to ManualAddYoutubeVideoFragment::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
