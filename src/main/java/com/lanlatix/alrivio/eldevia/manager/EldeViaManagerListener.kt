package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.UserMicGameInfo

/**
 * Hears the changes of the game [IEldeViaManager] keeps.
 */
interface EldeViaManagerListener {

    fun onGameInfoChanged(gameInfo: EldeViaGameInfo?)

    /** A new game replaced the one before. */
    fun onGameReset()

    fun onGameStarterChanged(starterId: Long?)

    fun onGameStatusChanged(status: EldeViaGameStatus)

    /** The current user's seat game info ([info], null off a seat) and every seat's, by index. */
    fun onMicSeatGameInfoChanged(info: UserMicGameInfo?, micSeatGameInfo: Map<Int, UserMicGameInfo>)
}
