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
import gamelistener.LudoGameListener
import app.util.ThreadSafeList as ListenerList
import request.CreateGameRequest
import request.ExitGameRequest
import request.GameActionRequest
import request.LeaveGameRequest
import request.MoveRequest
import request.SelectPlayersRequest
import request.StartGameRequest
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

class LudoManager : LudoCallback, ChannelStateReceiver {
    private var gameInfo: LudoGameInfo? = null
    private val ludoHttpService: LudoHttpService by lazy {
        App.instance.httpClient().create(LudoHttpService::class.java)
    }

    private val listeners = ListenerList<LudoGameListener>()

    init {
        RoomManager.addRoomListener(this)
    }

    private fun handleGameInfoInfoChanged(info: LudoGameInfo?) {
        // Skips the dispatch when both old and new are null, so listeners hear no repeated "no
        // game" update.
        if (gameInfo == null && info == null) {
            return
        }
        gameInfo = info
        // Listeners get the same info just stored, so currentGameInfo() matches what they receive.
        listeners.dispatch {
            it.postGameInfo(info)
        }
    }

    override suspend fun createGame(mode: LudoGameMode, entranceFee: Int, roundCount: Int): Resource<Any> {
        // Each request needs the current room; without one it fails with RoomNoJoinedError and
        // nothing is sent.
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.create(
            CreateGameRequest(
                roomId,
                mode.mode,
                entranceFee,
                roundCount,
                ProfileManager.getMyUid().toString()
            )
        )
    }

    override suspend fun startGame(mode: Int): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.start(StartGameRequest(mode, roomId))
    }

    override suspend fun selectPlayers(mode: Int, players: List<Long>): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.selectPlayers(SelectPlayersRequest(mode, players, roomId))
    }

    override suspend fun sendMove(mode: Int, value: Long): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.move(MoveRequest(mode, value, roomId))
    }

    override suspend fun sendAction(action: Int): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        // The action carries the current uid alongside the room id.
        return ludoHttpService.action(GameActionRequest(action, ProfileManager.getMyUid(), roomId))
    }

    override suspend fun exitGame(): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.exit(ExitGameRequest(roomId))
    }

    override suspend fun leaveGame(): Resource<Any> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.leave(LeaveGameRequest(roomId))
    }

    override suspend fun closeGame(): Resource<ApiResponse<Any>> {
        val roomId = RoomManager.getRoomId() ?: return Resource.Failure(RoomNoJoinedError())
        return ludoHttpService.close(roomId)
    }

    override fun addListener(listener: LudoGameListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: LudoGameListener) {
        listeners.remove(listener)
    }

    /**
     * Leaving a channel drops the stored game without notifying listeners, so the next null update
     * from onGameInfoUpdated is also skipped.
     */
    override fun onChannelLeave(channelId: Long) {
        super.onChannelLeave(channelId)
        gameInfo = null
    }

    override fun onGameInfoUpdated(info: LudoGameInfo?) {
        handleGameInfoInfoChanged(info)
    }

    override fun currentGameInfo(): LudoGameInfo? {
        return gameInfo
    }

    /**
     * Does nothing when no room is joined.
     */
    override fun refreshGameState() {
        // The empty first argument and Classical mode are fixed values here, not read from any
        // server state.
        val roomId = RoomManager.getRoomId() ?: return
        // Placeholder game in the creating state for the current room.
        handleGameInfoInfoChanged(
            LudoGameInfo(
                "",
                roomId,
                LudoGameMode.Classical.mode,
                status = LudoGameStatus.Creating.status
            )
        )
    }
}
