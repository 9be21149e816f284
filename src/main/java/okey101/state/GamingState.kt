package okey101.state

import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode

/**游戏中 */
data class GamingState(
    val fromEngine: Boolean,
    val gameId: String,
    val gameMode: Okey101GameMode?
): GameState
