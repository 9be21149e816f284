package com.lanlatix.alrivio.ludo.manager

import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.data.LudoGameMode
import gamelistener.LudoGameListener
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse

/**
 * The room's ludo game as the server keeps it: its requests, and the game info the room's seat
 * pushes carry, told to the registered listeners.
 */
interface LudoCallback {
    suspend fun createGame(mode: LudoGameMode, maxPlayerCount: Int, entranceFee: Int): Resource<Any>
    suspend fun startGame(): Resource<ApiResponse<Any>>
    suspend fun restartGame(): Resource<ApiResponse<Any>>
    suspend fun inviteJoin(micIndex: Int, players: List<Long>): Resource<ApiResponse<Any>>
    suspend fun kickMatching(micIndex: Int, uid: Long): Resource<ApiResponse<Any>>
    suspend fun joinMatching(micIndex: Int): Resource<ApiResponse<Any>>
    suspend fun exitMatching(micIndex: Int): Resource<ApiResponse<Any>>
    suspend fun closeGame(): Resource<ApiResponse<Any>>
    fun addListener(listener: LudoGameListener)
    fun removeListener(listener: LudoGameListener)
    fun onGameInfoUpdated(info: LudoGameInfo?)
    fun currentGameInfo(): LudoGameInfo?
    suspend fun refreshGameState()
}
