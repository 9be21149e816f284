/*
 * Retrofit declarations of the party endpoints. GET calls read a party's status, detail, lists and
 * the official config. POST calls send this package's request bodies to create, edit, toggle,
 * cancel or subscribe. Each method is a suspend function, so it must be called from a coroutine,
 * and each returns the app's Result around the server Response.
 */
package partyactivityapi

import app.socket.Response
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo
import party.activity.SubscribePartyActivityReq
import partyactivity.ActivityCancelRequest
import partyactivity.ActivityCreateRequest
import partyactivity.ActivityDetail
import partyactivity.ActivityListResult
import partyactivity.ActivityStatusUpdateRequest
import partyactivity.ActivityTypeResponse
import partyactivity.ActivityUpdateRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

interface PartyActivityHttpService {

    @GET("activity/status")
    suspend fun getActivityStatus(@Query("activityId") activityId: Long): Result<Response<PartyActivityStatusInfo>>

    /**
     * Finds the party by the room it is held in rather than by the party's own id.
     */
    @GET("activity/roomStatus")
    suspend fun getRoomActivityStatus(@Query("roomId") roomId: Long): Result<Response<PartyActivityStatusInfo>>

    @GET("activity/detail")
    suspend fun getActivityDetail(@Query("activityId") activityId: Long): Result<Response<ActivityDetail>>

    @GET("activity/list")
    suspend fun getActivityList(): Result<Response<ActivityListResult>>

    /**
     * The integer type is passed to the query unchanged; nothing here limits which values are
     * sent.
     */
    @GET("activity/statusList")
    suspend fun getActivityStatusList(@Query("type") type: Int): Result<Response<List<PartyActivityStatusInfo>>>

    /**
     * The payload is typed Any, so no field of the reply can be read through this declaration.
     */
    @POST("activity/update")
    suspend fun updateActivity(@Body request: ActivityUpdateRequest): Result<Response<Any>>

    /**
     * The reply carries a Boolean, unlike update and create, whose replies are typed Any.
     */
    @POST("activity/updateStatus")
    suspend fun updateActivityStatus(@Body request: ActivityStatusUpdateRequest): Result<Response<Boolean>>

    @POST("activity/create")
    suspend fun createActivity(@Body request: ActivityCreateRequest): Result<Response<Any>>

    @POST("activity/cancel")
    suspend fun cancelActivity(@Body request: ActivityCancelRequest): Result<Response<Boolean>>

    @POST("activity/subscribe")
    suspend fun subscribeActivity(@Body request: SubscribePartyActivityReq): Result<Response<Any>>

    @GET("activity/officialConfig")
    suspend fun getOfficialConfig(): Result<Response<ActivityTypeResponse>>
}
