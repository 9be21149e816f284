/*
 * Rebuilds the manager's per-seat game data from a seat map in a coroutine. Each seat's
 * UserMicGameInfo is cloned, its extra JSON is parsed with Gson, and its rank is looked up in
 * manager.userRanks. The results replace micSeatGameInfos, the current user's entry is stored, and
 * listeners are notified.
 */
package com.lanlatix.alrivio.eldevia.manager

import android.util.Log
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.lanlatix.alrivio.room.data.UserMicGameInfoExtra
import kotlinx.coroutines.CoroutineScope

internal class EldeViaManagerHandleMicSeatGameInfoUpdateClosure(
    private val micInfo: Map<Int, MicSeatInfo>,
    private val manager: EldeViaManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // LinkedHashMap keeps the input map's iteration order, which decides gameKey below.
        val miceInfo: MutableMap<Int, UserMicGameInfo> = LinkedHashMap()
        var userMicGameInfo: UserMicGameInfo? = null
        micInfo.forEach { (index, micSeatInfo) ->
            if (micSeatInfo.micUid != 0L) {
                micSeatInfo.userMicGameInfo?.clone()?.let { userMicGameInfo ->
                    userMicGameInfo.gameExtraInfo =
                        try {
                            getGson().fromJson<UserMicGameInfoExtra?>(
                                userMicGameInfo.micGameInfoStr,
                                UserMicGameInfoExtraTypeToken().type
                            )
                        } catch (e: Exception) {
                            Log.e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                    // A missing gameUid or an unknown uid leaves rank null.
                    val rank = userMicGameInfo.gameUid?.let { manager.userRanks[it] }
                    userMicGameInfo.rank = rank
                    miceInfo[index] = userMicGameInfo
                }
                // Seat of the current user
                if (micSeatInfo.micUid == ProfileManager.getMyUid()) {
                    userMicGameInfo = miceInfo[index]
                }
            }
        }
        // gameKey comes from the last seat entry in iteration order, or is null when no seat had
        // game info.
        manager.gameKey = miceInfo.values.lastOrNull()?.gameId
        manager.micSeatGameInfos.clear()
        manager.micSeatGameInfos.putAll(miceInfo)
        manager.userGameInfo = userMicGameInfo
        manager.notifyMicSeatGameInfoChanged()
    }
}
