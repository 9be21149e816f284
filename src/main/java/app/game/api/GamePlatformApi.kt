/*
 * Retrofit interface for game platform endpoints that covers match queueing, the dashboard, coin
 * config, player exit, restart and playing-game lookup. Every call is a suspend function marked
 * @ApiMethodMarker, and its result is wrapped as Result2<Response<...>>. Requests that carry data
 * send it through Retrofit's @Body, which is imported here as ReqParam. Paths are relative, so the
 * base URL of the Retrofit instance decides the host.
 */
package app.game.api

import app.zalvovo.dto.ExitGameReq
import app.zalvovo.dto.GameConfigReq
import app.zalvovo.dto.GameDashboardReq
import app.zalvovo.dto.GameDashboardRes
import app.zalvovo.dto.RestartGameReq
import app.zalvovo.dto.SingleRoomMatchReq
import app.game.GameBetCoinsReq
import app.game.GameBetCoinsRes
import app.socket.Response
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import app.settings.Result2
import http.ApiMethodMarker
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

interface GamePlatformApi {

    /**
     * 大乱斗：快速开始无缝匹配
     */
    @ApiMethodMarker
    @POST("gamePlatform/match/singleRoom/add")
    suspend fun addSingleRoomMatch(@ReqParam req: SingleRoomMatchReq): Result2<Response<GameConfigInfo>>

    /**
     * 大乱斗：取消快速开始无缝匹配
     */
    @ApiMethodMarker
    @POST("gamePlatform/match/singleRoom/exit")
    suspend fun exitSingleRoomMatch(): Result2<Response<String>>

    /**
     * 快速开始匹配
     */
    @ApiMethodMarker
    @POST("gamePlatform/match/single/add")
    suspend fun addSingleMatch(@ReqParam req: GameConfigReq): Result2<Response<GameConfigInfo>>

    /**
     * Posts with no body to the exit path that pairs with addSingleMatch, and returns a String
     * payload.
     */
    @ApiMethodMarker
    @POST("gamePlatform/match/single/exit")
    suspend fun exitSingleMatch(): Result2<Response<String>>

    @ApiMethodMarker
    @POST("gamePlatform/common/dashboard")
    suspend fun getDashboard(@ReqParam req: GameDashboardReq): Result2<Response<GameDashboardRes>>

    /**
     * Returns bet coin options as GameBetCoinsRes for the given GameBetCoinsReq.
     */
    @ApiMethodMarker
    @POST("gamePlatform/common/coin/config")
    suspend fun getCoinConfig(@ReqParam req: GameBetCoinsReq): Result2<Response<GameBetCoinsRes>>

    /**
     * The payload is typed Any, so callers get no typed data from it.
     */
    @ApiMethodMarker
    @POST("gamePlatform/common/player/exit")
    suspend fun exitPlayer(@ReqParam req: ExitGameReq): Result2<Response<Any>>

    /**
     * Like exitPlayer, this returns an untyped Any payload.
     */
    @ApiMethodMarker
    @POST("gamePlatform/common/restart")
    suspend fun restartGame(@ReqParam req: RestartGameReq): Result2<Response<Any>>

    /**
     * The only GET endpoint here, so it sends no request body.
     */
    @ApiMethodMarker
    @GET("gamePlatform/player/playing_game_info")
    suspend fun getPlayingGameInfo(): Result2<Response<PlayerGameInfo>>
}
