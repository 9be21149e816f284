package gamehttp

import app.game.GameShowConfig
import app.game.GameShowConfigReq
import app.game.LuckyFruitShowRes
import app.game.SlotConfigInfoRes
import app.game.UpdateLuckyNumberInfo
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Room game endpoints under `/api/game/`: which games a room shows, the slot and lucky fruit
 * entrances for this build, and the room's lucky number settings.
 */
interface GameHttpService {

    @POST("game/showConfig")
    suspend fun getGameShow(@Body req: GameShowConfigReq): Result<Response<Map<Int, GameShowConfig>>>

    @POST("game/slotInfo")
    suspend fun getSlotInfo(@Query("versionCode") versionCode: Int): Result<Response<SlotConfigInfoRes>>

    @POST("game/luckyFruitInfo")
    suspend fun getLuckyFruitInfo(@Query("versionCode") versionCode: Int): Result<Response<LuckyFruitShowRes>>

    @POST("game/updateLuckyNumber")
    suspend fun updateLuckyNumberInfo(@Body req: UpdateLuckyNumberInfo): Result<Response<Any>>
}
