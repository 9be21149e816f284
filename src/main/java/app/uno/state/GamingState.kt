package app.uno.state

import com.lanlatix.alrivio.module.uno.data.LormeRiaMode

/**
 * State for an active game, holding the fromEngine flag, the game id and an optional mode.
 */
data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: LormeRiaMode?) :
    UnoState
