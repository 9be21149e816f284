package pkapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import pkmodel.SinglePKConfig
import retrofit2.http.Body
import retrofit2.http.POST
import roomdata.RoomIdRequest
import singlepk.SinglePKInviteReq
import singlepk.SinglePKReplyReq

/**
 * Single PK endpoints under `/api/pk/`; each body is the JSON of its request class. Methods whose
 * callers pass plain values build that body themselves.
 */
interface SinglePKHttpApi {

    @POST("pk/singlePKStatus")
    suspend fun getUserPKStatus(@Body req: Any = Any()): Result2<Response<SinglePKConfig>>

    @POST("pk/singlePKList")
    suspend fun getSinglePKList(@Body req: Any = Any()): Result2<Response<List<SinglePKInfo>>>

    @POST("pk/replySinglePK")
    suspend fun requestSinglePK(@Body req: SinglePKReplyReq?): Result2<Response<SinglePKInfo>>

    @POST("pk/inviteSinglePK")
    suspend fun inviteSinglePK(@Body req: SinglePKInviteReq?): Result2<Response<SinglePKInfo>>

    @POST("pk/getSinglePK")
    suspend fun getSinglePK(@Body req: SinglePKIdRequest): Result2<Response<SinglePKInfo>>

    suspend fun getSinglePK(pkId: String?): Result2<Response<SinglePKInfo>> = getSinglePK(SinglePKIdRequest(pkId.orEmpty()))

    @POST("pk/cancelSinglePK")
    suspend fun cancelSinglePK(@Body req: SinglePKIdRequest): Result2<Response<Any>>

    suspend fun cancelSinglePK(pkId: String?): Result2<Response<Any>> = cancelSinglePK(SinglePKIdRequest(pkId.orEmpty()))

    @POST("pk/roomSinglePK")
    suspend fun getRoomSinglePK(@Body req: RoomIdRequest): Result2<Response<SinglePKInfo>>

    suspend fun getRoomSinglePK(roomId: Long): Result2<Response<SinglePKInfo>> = getRoomSinglePK(RoomIdRequest(roomId))

    /**
     * The ids of the single PKs the user's region shows in room [req], newest first.
     */
    @POST("pk/regionSinglePKRecords")
    suspend fun getUserRegionSinglePKRecords(@Body req: RoomIdRequest): Result2<Response<List<String>>>

    suspend fun getUserRegionSinglePKRecords(roomId: Long): Result2<Response<List<String>>> =
        getUserRegionSinglePKRecords(RoomIdRequest(roomId))
}
