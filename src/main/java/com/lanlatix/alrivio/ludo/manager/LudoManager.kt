/*
 * Holds the current room's Ludo game info and forwards game actions to the server. Each action
 * method reads the joined room id from RoomManager. If there is none it returns a
 * RoomNoJoinedError failure; otherwise it wraps the id in a request for LudoHttpService. Game-info
 * updates arriving through onGameInfoUpdated are stored in gameInfo and passed to every registered
 * listener, and leaving a channel clears the stored value. refreshGameState sets a creating-state
 * game locally before asking the room API to switch the mic mode.
 */
package com.lanlatix.alrivio.ludo.manager

import channel.ChannelStateReceiver
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import com.lanlatix.alrivio.data.LudoGameStatus
import com.lanlatix.alrivio.ludo.datasource.LudoHttpService
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.ludo.datasource.LudoMatchingRequest
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import gamelistener.LudoGameListener
import app.util.ThreadSafeList as ListenerList
import request.CreateGameRequest
import request.ExitGameRequest
import request.MoveRequest
import request.SelectPlayersRequest
import request.StartGameRequest
import roomapi.RoomHttpApi
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * Each construction registers another room listener with RoomManager; LudoManagerKt creates a
 * single lazy instance.
 */
class LudoManager : LudoCallback, ChannelStateReceiver {
    /**
     * Last game info received; null before any update and after leaving a channel, and returned
     * as-is by currentGameInfo.
     */
    private var gameInfo: LudoGameInfo? = null
    /**
     * Both services are created on first use, not when the manager is constructed.
     */
    private val ludoHttpService: LudoHttpService by lazy {
        App.instance.networkService.createService(LudoHttpService::class.java)
    }
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.createService(RoomHttpApi::class.java)
    }

    private val listeners = ListenerList<LudoGameListener>()

    init {
        RoomManager.addRoomListener(this)
    }

    private fun handleGameInfoInfoChanged(info: LudoGameInfo?) {
        // Two nulls in a row are skipped so listeners are not told about a missing game
        // repeatedly; any non-null info is always stored and broadcast, even when it equals the
        // previous one.
        if (gameInfo == null && info == null) {
            return
        }
        gameInfo = info
        listeners.forEachItem {
            it.notifyGameInfo(info)
        }
    }

    override suspend fun createGame(mode: LudoGameMode, maxPlayerCount: Int, entranceFee: Int): Resource<Any> {
        // Every action below returns a RoomNoJoinedError failure without any network call when
        // RoomManager has no room id; here the player's uid is sent as a string.
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.create(
            CreateGameRequest(
                roomId,
                mode.mode,
                entranceFee,
                maxPlayerCount,
                ProfileManager.getMyUid().toString()
            )
        )
    }

    override suspend fun startGame(): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.start(StartGameRequest(roomId))
    }

    override suspend fun restartGame(): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.restart(StartGameRequest(roomId))
    }

    override suspend fun inviteJoin(micIndex: Int, players: List<Long>): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.selectPlayers(SelectPlayersRequest(micIndex, players, roomId))
    }

    override suspend fun kickMatching(micIndex: Int, uid: Long): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        // Kicking a matched player goes through the move endpoint with the mic slot and uid.
        return ludoHttpService.move(MoveRequest(micIndex, uid, roomId))
    }

    override suspend fun joinMatching(micIndex: Int): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.joinMatching(LudoMatchingRequest(roomId, micIndex))
    }

    override suspend fun exitMatching(micIndex: Int): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.exitMatching(LudoMatchingRequest(roomId, micIndex))
    }

    override suspend fun closeGame(): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.close(ExitGameRequest(roomId))
    }

    override fun addListener(listener: LudoGameListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LudoGameListener) {
        listeners.remove(listener)
    }

    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
        // Cleared without notifying listeners, so a later null update is then dropped by the
        // both-null check.
        gameInfo = null
    }

    override fun onGameInfoUpdated(info: LudoGameInfo?) {
        handleGameInfoInfoChanged(info)
    }

    override fun currentGameInfo(): LudoGameInfo? {
        return gameInfo
    }

    /**
     * Does nothing when no room is joined; otherwise the room becomes the Ludo room, whose game
     * the server opens in the creating state.
     */
    override suspend fun refreshGameState() {
        val roomId = RoomManager.getRoomId() ?: return
        // Placeholder game in the creating state for the current room.
        handleGameInfoInfoChanged(
            LudoGameInfo(
                "",
                roomId,
                LudoGameMode.Classical.mode,
                gameState = LudoGameStatus.Creating.status
            )
        )
        // Listeners already see the creating state before this request is sent, and its returned
        // value is not inspected.
        roomHttpService.setRoomMicMode(RoomMicModeInfo.buildRoomMicModeReq(roomId, RoomMicMode.ROOM_MIC_LUDO_ROOM.modeId))
    }
}
