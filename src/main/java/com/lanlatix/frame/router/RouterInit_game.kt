package com.lanlatix.frame.router

import com.lanlatix.alrivio.game.miccharmpk.MicCharmPKFragment
import com.lanlatix.alrivio.game.miccharmpk.dialog.MicCharmPKResultDialog

/**
 * Route table of the room games: the mic charm PK's setting sheet and result.
 */
class RouterInit_game : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/game/mic_charm_pk/setting" to MicCharmPKFragment::class.java,
        "/game/mic_charm_pk/result" to MicCharmPKResultDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
