/*
 * GameState holding a game id, an optional mode and a fromEngine flag.
 */
package app.ludo.state

import com.lanlatix.alrivio.module.newludo.data.LudoGameMode

data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: LudoGameMode?) :
    GameState
