package com.lanlatix.frame.router

import com.lanlatix.alrivio.ludo.dialog.GameResultDialog
import com.lanlatix.alrivio.ludo.mode.LudoGameModeSelectFragment
import com.lanlatix.alrivio.ludo.mode.LudoGamePlayerNumSelectFragment

/**
 * Route table of the Ludo room's game: the choice of mode, of players and fee, and the result.
 */
class RouterInit_ludo : IRouterInit {
    private val routeMap: Map<String, Class<*>> = hashMapOf(
        "/ludo/fragment/select_mode" to LudoGameModeSelectFragment::class.java,
        "/ludo/fragment/select_player_num" to LudoGamePlayerNumSelectFragment::class.java,
        "/ludo/game_result" to GameResultDialog::class.java,
    )

    override fun getRoutes(): Map<String, Class<*>> {
        return routeMap
    }
}
