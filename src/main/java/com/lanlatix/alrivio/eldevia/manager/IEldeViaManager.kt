package com.lanlatix.alrivio.eldevia.manager

import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.UserMicGameInfo

/**
 * The grab-mic game of the current room as [EldeViaManager] keeps it for the view models and the
 * module's service.
 */
interface IEldeViaManager {

    fun addListener(listener: EldeViaManagerListener)

    fun removeListener(listener: EldeViaManagerListener)

    /** The game info of each seat's user, by seat index. */
    fun micSeatGameInfoMap(): Map<Int, UserMicGameInfo>

    /** The user who started the game room, who may start the game. */
    fun gameStarter(): Long?

    /** The current user's own seat game info; null off a seat. */
    fun userMicGameInfo(): UserMicGameInfo?

    fun currentGameStatus(): EldeViaGameStatus

    fun gameInfo(): EldeViaGameInfo?

    /** Starts over with the game info JSON [gameKey] of the room just entered. */
    fun initialize(gameKey: String?, uid: Long?)

    /** Takes the game info of the users on the room's seats. */
    fun handleMicSeatGameInfoUpdate(micInfo: Map<Int, MicSeatInfo>)

    /** Asks the server for the room's game info. */
    fun syncGameInfo(roomId: Long)
}
