/*
 * Applies a server mic seat snapshot to the manager, but only if it is for the current room and
 * newer than the last applied version. It rebuilds the seat lookups by index and by uid, tells
 * listeners about the seats and the game info, and then pushes the game players to the manager.
 */
package com.lanlatix.alrivio.zalvovo.room.manager

import com.lanlatix.alrivio.module.room.data.MicModeKey
import com.lanlatix.alrivio.module.room.data.MicSeatInfo
import com.lanlatix.alrivio.module.room.data.MicSeatsInfo
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2

internal class CocosRoomManagerHandleMicSeatsInfoClosure(
    private val targetRoomId: Long,
    private val manager: CocosRoomManager,
    private val micSeatsInfo: MicSeatsInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentRoomId = manager.roomId
        // A null local room id means no room is joined, so the snapshot is dropped.
        if (currentRoomId == null || targetRoomId != currentRoomId) {
            Logger2.d(
                "tag_cocos_game_seats",
                "handleMicSeatsInfo, localRoomId:${manager.roomId}, serverRoomId:${targetRoomId}, room id not match"
            )
            return
        }
        val micVersion = micSeatsInfo.micVersion
        // For example, with sequence 5, a micVersion of 5 is ignored and a micVersion of 6 is
        // applied.
        if (micVersion <= manager.sequence) {
            Logger2.d(
                "tag_cocos_game_seats",
                "handleMicSeatsInfo, localVersion:${manager.sequence}, serverVersion:${micVersion}, version less"
            )
            return
        }
        // The version is stored before the game info check, so a newer snapshot that has no game
        // info still moves the version forward.
        manager.sequence = micVersion
        val micModeInfo = micSeatsInfo.micModeInfo[MicModeKey.MODE.key]
        val brainGameInfo = micModeInfo?.brainGameInfo
        if (brainGameInfo == null) {
            Logger2.d("tag_cocos_game_seats", "handleMicSeatsInfo, brainGameInfo is null, roomId:${manager.roomId}")
            return
        }
        val micSeats = micSeatsInfo.micInfo
        val micSeatsMap = HashMap<Long, MicSeatInfo>()
        micSeats.entries.forEach { info ->
            val mic = info.value
            // Each seat gets its map key as its index.
            mic.micIndex = info.key
            // Empty seats stay out of the uid map, so only occupied seats can be found by uid.
            if (!mic.isSeatEmpty) {
                micSeatsMap[mic.micUid] = mic
            }
        }
        manager.mMicSeatsByIndex = micSeats
        manager.mMicSeatsByUid = micSeatsMap
        // toMap builds a new map, so listeners get a fixed snapshot of the seats.
        val copyMicSeats = manager.micSeatsByIndex.toMap()
        brainGameInfo.serverTs = micSeatsInfo.serverTs
        manager.dispatch {
            it.onMicSeatsChanged(copyMicSeats)
            it.onGameInfoChanged(brainGameInfo)
        }
        // The player update runs only after both listener calls have been dispatched.
        manager.updateGamePlayers(brainGameInfo.gamePlayers)
    }
}
