package com.lanlatix.frame.router

import com.lanlatix.alrivio.eldevia.activity.AuditionActivity
import com.lanlatix.alrivio.eldevia.activity.ContributionsActivity

/**
 * Route table of the EldeVia (mic grab) game: the user's song contributions and the
 * audition that records a song.
 */
class RouterInit_eldevia : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/eldevia/contributions" to ContributionsActivity::class.java,
        "/eldevia/audition" to AuditionActivity::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
