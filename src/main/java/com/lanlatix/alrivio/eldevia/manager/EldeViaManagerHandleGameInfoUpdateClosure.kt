/*
 * Applies a server game-info JSON update to the manager in a coroutine. The parsed EldeViaGameInfo
 * is stamped with the server timestamp and the local elapsed clock. It is then installed as the
 * first game, swapped in when its state differs, or discarded when it matches. Every path that
 * gets past parsing ends by updating the starter.
 */
package com.lanlatix.alrivio.eldevia.manager

import android.os.SystemClock
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import kotlinx.coroutines.CoroutineScope
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo

internal class EldeViaManagerHandleGameInfoUpdateClosure(
    private val gameInfoStr: String?,
    private val remoteTs: Long?,
    private val manager: EldeViaManager,
    private val gameStarter: Long?,
    private val pullRankInfo: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null or empty input leaves the manager untouched and also skips the rank pull.
        if (gameInfoStr.isNullOrEmpty()) {
            return
        }
        // Parse failures are logged and treated like a null result, ending the update silently.
        val gameInfo = try {
            getGson().fromJson<EldeViaGameInfo?>(gameInfoStr, GameInfoTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        gameInfo.syncServerTime = remoteTs
        gameInfo.syncElapsedTime = SystemClock.elapsedRealtime()
        if (manager.currentGame == null) {
            manager.currentGame = gameInfo
            manager.syncGameStatus()
            manager.updateGameStarter(gameStarter)
        } else if (!manager.currentGame!!.isSameGameState(gameInfo)) {
            // A different gameId counts as a new game, while the same id with changed state only
            // replaces the stored info.
            if (manager.currentGame!!.gameId != gameInfo.gameId) {
                // Seat data that belongs to another game is dropped
                if (manager.gameKey != gameInfo.gameId) {
                    manager.micSeatGameInfos.clear()
                    manager.userGameInfo = null
                    manager.userRanks.clear()
                    manager.notifyMicSeatGameInfoChanged()
                }
                // The starter is cleared before the reset notice, then updateGameStarter sets it
                // from this update.
                manager.gameStarterId = null
                manager.notifyGameReset()
            }
            manager.currentGame = gameInfo
            manager.syncGameStatus()
            manager.updateGameStarter(gameStarter)
        } else {
            manager.updateGameStarter(gameStarter)
        }
        if (pullRankInfo) {
            manager.pullEldeViaRankInfo()
        }
    }
}
