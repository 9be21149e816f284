/*
 * Declares Retrofit suspend calls for the room rocket, each sent as POST with its arguments as
 * query parameters. Each call returns a Result that wraps a Response of its payload.
 */
package rocketapi

import app.rocket.RocketRankUserInfo
import app.rocket.RocketUserRewardInfo
import app.socket.Response
import retrofit2.http.POST
import retrofit2.http.Query
import rocketproto.RocketInfoResponse
import rocketproto.RocketRewardRecordPage
import app.settings.Result2 as Result

/**
 * Room rocket endpoints under `/api/rocket/`: the room's rocket, the user's reward records, a
 * level's rewards and its top senders.
 */
interface RocketHttpService {

    @POST("rocket/info")
    suspend fun getRocketInfo(
        @Query("roomId") roomId: Long,
        @Query("needLevelConfigs") needLevelConfigs: Int
    ): Result<Response<RocketInfoResponse>>

    @POST("rocket/rewardRecord")
    suspend fun getRewardRecord(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Result<Response<RocketRewardRecordPage>>

    @POST("rocket/levelReward")
    suspend fun getRewardInfoByLevel(
        @Query("roomId") roomId: Long,
        @Query("level") level: Int
    ): Result<Response<RocketUserRewardInfo>>

    /**
     * Returns a plain list of ranked users for one room and level.
     */
    @POST("rocket/topUser")
    suspend fun getTopUser(
        @Query("roomId") roomId: Long,
        @Query("level") level: Int
    ): Result<Response<List<RocketRankUserInfo>>>
}
