package com.lanlatix.alrivio.game.roulette.manager

import app.game.RouletteGameInfo
import app.game.RoulettePlayerInfo
import app.socket.Response as ApiResponse
import listener.RouletteWinnerListener
import app.settings.Result2 as Resource2

/**
 * The room roulette: its round state, the user's player entry, bets and the round's notifies.
 */
interface IRouletteManager {
    fun addListener(listener: RouletteWinnerListener)

    fun removeListener(listener: RouletteWinnerListener)

    suspend fun fetchRouletteInfo(roomId: Long): Resource2<ApiResponse<RoulettePlayerInfo>>

    suspend fun fetchRouletteState(roomId: Long): Resource2<ApiResponse<RouletteGameInfo>>

    suspend fun placeBet(betType: Int, roomId: Long): Resource2<ApiResponse<Any>>
}
