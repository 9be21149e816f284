/*
 * Declares the family endpoints as suspending Retrofit calls. Each one is a POST whose answer
 * comes back as a Result2 wrapping the server's Response envelope. Requests with several fields
 * send a body object (Body is imported as ReqParam), while single ids, pages and attribute lists
 * go as query parameters on the POST. The interface keeps no state and needs no order of calls.
 */
package familyapi

import app.socket.Response
import family.FamilyConfig
import family.FamilyContributionInfo
import family.FamilyInfo
import family.FamilyMonthConfig
import family.FamilySeasonConfig
import family.FamilySeasonScore
import family.FamilyStarInfo
import family.FamilyRankReq
import family.FamilyRankRes
import family.FamilyReviewReq
import family.FriendFamilyInfo
import family.FamilyApplyRecordRes
import familymodel.FamilyRequest
import roomdata.RoomListResult
import familymodel.LaunchParams
import http.ApiMethodMarker
import partyactivity.ActivityListResult
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result
import retrofit2.http.Body as ReqParam

/**
 * Families: a user's family and a family's page, joining and leaving, creating and editing, the owner's review of
 * join applications, the family's rooms, contribution and activities, and the daily, month and season ranks.
 */
interface FamilyHttpService {

    @ApiMethodMarker
    @POST("family/user")
    suspend fun getUserFamilyInfo(@Query("uid") uid: Long): Result<Response<FamilyInfo>>

    @ApiMethodMarker
    @POST("family/info")
    suspend fun getFamilyInfo(@Query("familyId") familyId: Long, @Query("attrs") attrs: List<Int>?): Result<Response<FamilyInfo>>

    @ApiMethodMarker
    @POST("family/joinOrLeave")
    suspend fun joinOrLeaveFamily(@ReqParam req: LaunchParams): Result<Response<FamilyInfo>>

    @ApiMethodMarker
    @POST("family/create")
    suspend fun createFamily(@ReqParam req: FamilyRequest): Result<Response<FamilyInfo>>

    @ApiMethodMarker
    @POST("family/update")
    suspend fun updateFamily(@ReqParam req: FamilyRequest): Result<Response<FamilyInfo>>

    /**
     * Answers the number of join applications not yet handled, as a bare Int.
     */
    @ApiMethodMarker
    @POST("family/applyUnHandleNum")
    suspend fun getApplyJoinUnHandleNum(): Result<Response<Int>>

    /**
     * Answers here carry no typed data (Response<Any>), so callers can only tell success from
     * failure.
     */
    @ApiMethodMarker
    @POST("family/review")
    suspend fun review(@ReqParam req: FamilyReviewReq): Result<Response<Any>>

    @ApiMethodMarker
    @POST("family/removeMember")
    suspend fun removeMember(@Query("uid") uid: Long): Result<Response<Any>>

    @ApiMethodMarker
    @POST("family/applyRecords")
    suspend fun getApplyJoinFamilyRecords(@Query("page") page: Int): Result<Response<FamilyApplyRecordRes>>

    /**
     * Rooms, activities and season stars are fetched per familyId, while contributionList and
     * seasonContributeScore take no id.
     */
    @ApiMethodMarker
    @POST("family/rooms")
    suspend fun fetchFamilyRooms(@Query("familyId") familyId: Long): Result<Response<RoomListResult>>

    @ApiMethodMarker
    @POST("family/config")
    suspend fun fetchFamilyConfig(): Result<Response<FamilyConfig>>

    @ApiMethodMarker
    @POST("family/contributionList")
    suspend fun fetchContributionList(): Result<Response<List<FamilyContributionInfo>>>

    @ApiMethodMarker
    @POST("family/activity")
    suspend fun fetchFamilyActivity(@Query("familyId") familyId: Long): Result<Response<ActivityListResult>>

    /**
     * getDailyRank, getRankList and seasonRank all post a FamilyRankReq to family/rank; which rank
     * comes back depends only on the request's contents.
     */
    @ApiMethodMarker
    @POST("family/rank")
    suspend fun getDailyRank(@ReqParam req: FamilyRankReq): Result<Response<FamilyRankRes>>

    @ApiMethodMarker
    @POST("family/friendRank")
    suspend fun getFriendFamilyRank(): Result<Response<List<FriendFamilyInfo>>>

    @ApiMethodMarker
    @POST("family/rank")
    suspend fun getRankList(@ReqParam req: FamilyRankReq): Result<Response<FamilyRankRes>>

    @ApiMethodMarker
    @POST("family/monthConfig")
    suspend fun getMonthConfig(): Result<Response<FamilyMonthConfig>>

    @ApiMethodMarker
    @POST("family/seasonConfig")
    suspend fun seasonConfig(): Result<Response<FamilySeasonConfig>>

    @ApiMethodMarker
    @POST("family/seasonStars")
    suspend fun seasonStars(@Query("familyId") familyId: Long): Result<Response<List<FamilyStarInfo>>>

    @ApiMethodMarker
    @POST("family/seasonContributeScore")
    suspend fun seasonContributeScore(): Result<Response<List<FamilySeasonScore>>>

    @ApiMethodMarker
    @POST("family/rank")
    suspend fun seasonRank(@ReqParam req: FamilyRankReq): Result<Response<FamilyRankRes>>
}
