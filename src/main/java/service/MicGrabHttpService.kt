package service

import app.settings.Result2 as Result
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.eldevia.data.EldeViaEntranceRes
import com.lanlatix.alrivio.eldevia.data.EldeViaReadyReq
import com.lanlatix.alrivio.eldevia.data.EldeViaReq
import com.lanlatix.alrivio.eldevia.data.EldeViaStartReq
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.alrivio.eldevia.data.SingFinishReq
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import protocol.MicStatMessage
import protocol.PageReq
import protocol.PageRes
import protocol.UserAddRecord
import request.AuditionSubmitRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * EldeVia (mic grab) endpoints under `/api/micGrab/`: the songs open for contributions, the
 * user's own submissions and an audition's submission; the game's entrance, matching, readiness,
 * start, grabbing the mic, the end of a song and the players' places.
 */
interface MicGrabHttpService {

    @POST("micGrab/songPage")
    suspend fun getSongPage(@Body req: PageReq): Result<ApiResponse<PageRes<Record>>>

    @POST("micGrab/userAddRecord")
    suspend fun getUserAddRecord(@Body req: PageReq): Result<ApiResponse<PageRes<UserAddRecord>>>

    @POST("micGrab/submitAudition")
    suspend fun submitAudition(@Body req: AuditionSubmitRequest): Result<ApiResponse<Any>>

    @POST("micGrab/entrance")
    suspend fun fetchEldeViaEntrance(): Result<ApiResponse<EldeViaEntranceRes>>

    /** A grab-mic room to join: one whose game waits for players, else the user's own made one. */
    @POST("micGrab/match")
    suspend fun getMatchRoomInfo(): Result<ApiResponse<EldeViaMatchRes>>

    @POST("micGrab/ready")
    suspend fun ready(@Body req: EldeViaReadyReq): Result<ApiResponse<Any>>

    @POST("micGrab/startGame")
    suspend fun startGame(@Body req: EldeViaStartReq): Result<ApiResponse<Any>>

    @POST("micGrab/grabMic")
    suspend fun grabMic(@Body req: EldeViaReq): Result<ApiResponse<Any>>

    @POST("micGrab/singFinish")
    suspend fun singFinish(@Body req: SingFinishReq): Result<ApiResponse<Any>>

    @POST("micGrab/rankInfo")
    suspend fun getRankInfo(@Query("roomId") roomId: Long, @Query("gameId") gameId: String): Result<ApiResponse<MicStatMessage>>

    @POST("micGrab/isSignedSinger")
    suspend fun isSignedSinger(): Result<ApiResponse<Boolean>>
}
