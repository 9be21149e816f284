package http

import app.game.RouletteBetReq
import app.game.RouletteGameInfo
import app.game.RoulettePlayerInfo
import app.socket.Response as ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Roulette endpoints under `/api/superWinner/`: the current user's player entry, the room's round
 * state and a bet.
 */
interface RouletteHttpService {

    @POST("superWinner/playerInfo")
    suspend fun getRouletteInfo(@Query("roomId") roomId: Long): Result<ApiResponse<RoulettePlayerInfo>>

    @POST("superWinner/gameInfo")
    suspend fun getRouletteState(@Query("roomId") roomId: Long): Result<ApiResponse<RouletteGameInfo>>

    @POST("superWinner/bet")
    suspend fun bet(@Body req: RouletteBetReq): Result<ApiResponse<Any>>
}
