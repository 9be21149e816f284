package uf

import app.socket.Response
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.data.DecorBatchRequest
import com.lanlatix.alrivio.profile.decorate.data.DecorUpdateRequest
import profiledata.RegionConfigInfo
import protocol.UserInfoResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import sf.PhoneModelReport
import sf.ReportRequest
import taglabel.UpdateLabelSelectedReq
import app.settings.Result2 as Result

/**
 * User profile endpoints under `/api/user/`. Attribute lists are [com.lanlatix.alrivio.profile.data.UserAttr]
 * values; a null list leaves the returned fields to the server.
 */
interface ProfileHttpService {

    @GET("user/getUserInfo")
    suspend fun getUserInfo(
        @Query("uid") uid: Long,
        @Query("attrs") attrs: List<Int>?,
        @Query("scene") scene: String
    ): Result<Response<UserInfo>>

    @GET("user/batchGetUserInfo")
    suspend fun batchGetUsersInfo(
        @Query("uids") uids: List<Long>,
        @Query("attrs") attrs: List<Int>?
    ): Result<Response<List<UserInfoResult>>>

    @GET("user/getUsersInfoBySids")
    suspend fun getUsersInfoBySids(
        @Query("sids") sids: List<Long>,
        @Query("attrs") attrs: List<Int>?,
        @Query("goodId") goodId: Int?
    ): Result<Response<List<UserInfoResult>>>

    @GET("user/getUserInfoByGoodId")
    suspend fun getUserInfoByGoodOrShortId(@Query("goodId") goodId: Long): Result<Response<UserInfo>>

    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(@Body userInfo: UserInfo): Result<Response<UserInfo>>

    @POST("user/updateUserConfig")
    suspend fun updateUserConfig(@Body req: DecorUpdateRequest): Result<Response<Any>>

    /**
     * [uid]'s configs of the decor types' numbers [types].
     */
    @GET("user/getUserConfig")
    suspend fun getDecorConfig(
        @Query("uid") uid: Long,
        @Query("types") types: List<Int>
    ): Result<Response<UserDecorConfig>>

    /**
     * The configs of the request's types of each of its users.
     */
    @POST("user/batchGetUserConfig")
    suspend fun getDecorBatch(@Body req: DecorBatchRequest): Result<Response<DecorBatchResult>>

    @GET("user/getRegionConfig")
    suspend fun getUserRegionConfig(): Result<Response<RegionConfigInfo>>

    /**
     * Answers the uids among [uids] that are online.
     */
    @GET("user/getOnlineStatus")
    suspend fun getUserOnlineStatus(@Query("uids") uids: List<Long>): Result<Response<Set<Long>>>

    @GET("user/getInRoomStatus")
    suspend fun getUsersInRoomStatus(@Query("uids") uids: List<Long>): Result<Response<UsersInRoomStatus>>

    @POST("user/reportPhoneModel")
    suspend fun reportPhoneModel(@Body req: PhoneModelReport): Result<Response<Any>>

    @GET("user/getSelectTags")
    suspend fun getUserSelectTags(@Query("uid") uid: Long): Result<Response<UserSelectTags>>

    /**
     * Sets the own tags, the chosen tag ids by tag class id; answers the tags as kept.
     */
    @POST("user/setSelectTags")
    suspend fun setUserTags(@Body req: UpdateLabelSelectedReq): Result<Response<UserSelectTags>>

    @GET("user/checkLadyPrivilege")
    suspend fun checkLadyPrivilege(): Result<Response<LadyPrivilegeStatus>>

    /**
     * Whether the Me tab's event entry is switched on.
     */
    @GET("user/getEventEntrySwitch")
    suspend fun getEventEntrySwitch(): Result<Response<Boolean>>

    /**
     * Reports a user or content of theirs.
     */
    @POST("user/report")
    suspend fun report(@Body req: ReportRequest): Result<Response<Any>>
}
