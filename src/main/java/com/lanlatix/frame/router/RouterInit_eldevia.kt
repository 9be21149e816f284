package com.lanlatix.frame.router

import com.lanlatix.alrivio.eldevia.activity.AuditionActivity
import com.lanlatix.alrivio.eldevia.activity.ContributionsActivity
import com.lanlatix.alrivio.eldevia.result.EldeViaResultDialog
import com.lanlatix.alrivio.eldevia.result.EldeViaResultFullScreenDialog

/**
 * Route table of the EldeVia (mic grab) game: the user's song contributions, the audition that
 * records a song, and a game's results (in full for its players, as a dialog for onlookers).
 */
class RouterInit_eldevia : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/eldevia/contributions" to ContributionsActivity::class.java,
        "/eldevia/audition" to AuditionActivity::class.java,
        "/eldevia_result" to EldeViaResultFullScreenDialog::class.java,
        "/eldevia_result_dialog" to EldeViaResultDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
