package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import qc.EldeViaGameInfo

/**
 * The grab-mic game as the room screen sees it: the game and its status, the game state of each
 * mic seat and of the current user, and the user's grab and sing-finish requests.
 */
interface IEldeViaViewModel {
    fun getGameStatusLiveData(): LiveData<EldeViaGameStatus>

    fun getGameStatus(): EldeViaGameStatus

    /**
     * Null while no game runs in the room.
     */
    fun getGameInfo(): EldeViaGameInfo?

    /**
     * The game state of the current user, or null when they play no part in the game.
     */
    fun getUserMicGameInfo(): UserMicGameInfo?

    /**
     * The game state of each occupied mic seat, by seat index.
     */
    fun getMicSeatGameInfoLiveData(): LiveData<Map<Int, UserMicGameInfo>>

    fun getMicSeatGameInfo(): Map<Int, UserMicGameInfo>

    /**
     * Hands the game the room screen was opened with and the seconds players have to get ready.
     */
    fun updateGameConfig(gameId: String?, timeSecond: Int?)

    fun grabMic(): LiveData<Resource<ApiResponse<Any>>>

    fun singFinish(): LiveData<Resource<ApiResponse<Any>>>
}
