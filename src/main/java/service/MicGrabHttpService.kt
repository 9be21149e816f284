package service

import app.settings.Result2 as Result
import app.socket.Response as ApiResponse
import com.lanlatix.alrivio.eldevia.data.Record
import protocol.PageReq
import protocol.PageRes
import protocol.UserAddRecord
import request.AuditionSubmitRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * EldeVia (mic grab) endpoints under `/api/micGrab/`: the songs open for contributions, the
 * user's own submissions and an audition's submission.
 */
interface MicGrabHttpService {

    @POST("micGrab/songPage")
    suspend fun getSongPage(@Body req: PageReq): Result<ApiResponse<PageRes<Record>>>

    @POST("micGrab/userAddRecord")
    suspend fun getUserAddRecord(@Body req: PageReq): Result<ApiResponse<PageRes<UserAddRecord>>>

    @POST("micGrab/submitAudition")
    suspend fun submitAudition(@Body req: AuditionSubmitRequest): Result<ApiResponse<Any>>
}
