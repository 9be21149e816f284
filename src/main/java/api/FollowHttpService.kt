package api

import app.follow.FollowInfoRes
import app.follow.FollowStatusRes
import app.follow.FollowUserReq
import app.follow.RecommendUserInfo
import app.follow.RecommendUserReq
import app.follow.UserBlacklistInfo
import app.follow.UserFollowStatus
import app.socket.Response
import com.lanlatix.alrivio.profile.data.UserInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Follow endpoints under `/api/follow/`; each body is the JSON of its request class.
 */
interface FollowHttpService {

    @POST("follow/followUser")
    suspend fun follow(@Body req: FollowUserReq): Result<Response<Any>>

    @POST("follow/getUserFollowStatus")
    suspend fun getUserFollowStatus(@Query("uid") uid: Long): Result<Response<FollowStatusRes>>

    /**
     * Answers, for each of [uids], whether the self user follows it.
     */
    @POST("follow/getUsersFollowStatus")
    suspend fun getUsersFollowStatus(@Query("uids") uids: List<Long>): Result<Response<List<UserFollowStatus>>>

    @POST("follow/getRecommendUsers")
    suspend fun getRecommendUsers(@Body req: RecommendUserReq): Result<Response<List<RecommendUserInfo>>>

    @POST("follow/addBlacklist")
    suspend fun addToBlacklist(@Query("uid") uid: Long): Result<Response<Any>>

    @POST("follow/delBlacklist")
    suspend fun delBlacklist(@Query("uid") uid: Long): Result<Response<Any>>

    /**
     * The self user's blacklist, newest first.
     */
    @POST("follow/getBlacklist")
    suspend fun getBlacklist(): Result<Response<List<UserBlacklistInfo>>>

    /**
     * Answers whether [uid] is in the self user's blacklist.
     */
    @POST("follow/checkBlacklist")
    suspend fun checkIsBlacklist(@Query("uid") uid: Long): Result<Response<Boolean>>

    /**
     * The users the self user follows, the latest followed first.
     */
    @POST("follow/getFollowList")
    suspend fun getFollowList(): Result<Response<List<UserInfo>>>

    /**
     * The users who follow the self user, the latest first.
     */
    @POST("follow/getFansList")
    suspend fun getFansList(): Result<Response<List<UserInfo>>>

    /**
     * Answers how many users [uid] follows and how many follow [uid].
     */
    @POST("follow/getFollowInfo")
    suspend fun getFollowInfo(@Query("uid") uid: Long): Result<Response<FollowInfoRes>>

    /**
     * Answers whether users followed the self user since the self user last looked at the fans.
     */
    @POST("follow/checkNewFans")
    suspend fun checkNewFans(): Result<Response<Boolean>>
}
