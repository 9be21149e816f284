package com.lanlatix.alrivio.eldevia.manager

import android.os.SystemClock
import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import model.MicGrabGameInfo

internal class EldeViaManagerHandleGameInfoUpdateClosure(
    private val gameInfoStr: String?,
    private val remoteTs: Long?,
    private val manager: EldeViaManager,
    private val gameStarter: Long?,
    private val pullRankInfo: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null or empty input leaves the manager untouched, and the rank pull below is skipped
        // too.
        if (gameInfoStr.isNullOrEmpty()) {
            return
        }
        val gameInfo = try {
            getGson().fromJson<MicGrabGameInfo?>(gameInfoStr, object :
                TypeToken<MicGrabGameInfo>() {}.type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: return
        gameInfo.remoteTs = remoteTs
        // Stamped on the device's monotonic clock, so wall-clock changes do not shift it.
        gameInfo.localTs = SystemClock.elapsedRealtime()
        if (manager.currentGame == null) {
            manager.currentGame = gameInfo
            manager.refreshGameStatus()
            manager.applyGameStarter(gameStarter)
        } else if (!manager.currentGame!!.isSameGame(gameInfo)) {
            // A different game under the same key only replaces the game and re-applies the
            // starter; no reset is sent.
            if (manager.currentGame!!.gameKey != gameInfo.gameKey) {
                // Seat data that belongs to another game is dropped
                if (manager.gameKey != gameInfo.gameKey) {
                    manager.micSeatGameInfos.clear()
                    manager.userGameInfo = null
                    manager.userRanks.clear()
                    manager.notifyMicSeatGameInfoChanged()
                }
                // The starter is cleared before the reset notice, then applyGameStarter sets it
                // from this update.
                manager.gameStarterId = null
                manager.notifyGameReset()
            }
            manager.currentGame = gameInfo
            manager.refreshGameStatus()
            manager.applyGameStarter(gameStarter)
        } else {
            manager.applyGameStarter(gameStarter)
        }
        if (pullRankInfo) {
            manager.pullEldeViaRankInfo()
        }
    }
}
