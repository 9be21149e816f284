/*
 * Declares the call-match HTTP calls as suspend Retrofit POSTs, each returning a Result2 around a
 * server Response. Two default methods build the request body from plain arguments and hand it to
 * the annotated overload of the same name, so callers need no request classes for those calls.
 * Start, check and cancel all send the same CallMatchReq shape.
 */
package matchapi

import app.settings.Result2
import app.socket.Response
import be.CallMatchConfig
import be.CallMatchReq
import be.CallMatchResult
import be.CallTopicsRes
import be.TakeMatchOrderReq
import be.TakeMatchOrderRes
import com.lanlatix.alrivio.profile.data.UserInfo
import matchdata.CallIdRequest
import matchdata.CallLabelsRequest
import matchdata.CallMatchConfigRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Call-match endpoints under `/api/callMatch/`: the user's match config, matching (start, check,
 * cancel), taking a match order, the peer's public profile and the call's labels and topics.
 */
interface CallMatchRemoteService {

    @POST("callMatch/config")
    suspend fun getMatchConfig(@Body req: CallMatchConfigRequest): Result2<Response<CallMatchConfig>>

    suspend fun getMatchConfig(uid: String, deviceId: String): Result2<Response<CallMatchConfig>> =
        getMatchConfig(CallMatchConfigRequest(uid, deviceId))

    /**
     * The payload is untyped (Any), so only the outcome of starting is read.
     */
    @POST("callMatch/start")
    suspend fun startMatching(@Body req: CallMatchReq): Result2<Response<Any>>

    /**
     * Polled with the same request as start; the CallMatchResult carries the outcome.
     */
    @POST("callMatch/check")
    suspend fun checkMatching(@Body req: CallMatchReq): Result2<Response<CallMatchResult>>

    @POST("callMatch/cancel")
    suspend fun cancelMatching(@Body req: CallMatchReq): Result2<Response<Any>>

    @POST("callMatch/takeOrder")
    suspend fun takeMatchOrder(@Body req: TakeMatchOrderReq): Result2<Response<TakeMatchOrderRes>>

    @POST("callMatch/publicUserInfo")
    suspend fun publicUserInfo(@Body req: CallIdRequest): Result2<Response<UserInfo>>

    /**
     * Wraps callId into a CallIdRequest and delegates to the annotated overload.
     */
    suspend fun publicUserInfo(callId: Long): Result2<Response<UserInfo>> = publicUserInfo(CallIdRequest(callId))

    @POST("callMatch/labelsAndTopics")
    suspend fun getCallLabelsAndTopics(@Body req: CallLabelsRequest): Result2<Response<CallTopicsRes>>
}
