/*
 * Retrofit service of three suspending POST calls, each answer wrapped in Result2 and Response;
 * two take a RankRequest, the third a list of uids.
 */
package rankapi

import app.settings.Result2
import app.socket.Response
import com.google.gson.annotations.SerializedName
import http.ApiMethodMarker
import rankdata.CoupleRankData
import rankdata.CoupleRankGroup
import rankdata.RankRequest
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

/**
 * The leaderboards: a board's entries and the top five of a board.
 */
interface RankHttpService {
    @ApiMethodMarker
    @POST("rank/list")
    suspend fun fetchRankList(@ReqParam req: RankRequest): Result2<Response<CoupleRankData>>

    @ApiMethodMarker
    @POST("rank/top")
    suspend fun fetchRank(@ReqParam req: RankRequest): Result2<Response<CoupleRankGroup>>

    @ApiMethodMarker
    @POST("rank/contribution")
    suspend fun getContributions(@ReqParam req: ContributionReq): Result2<Response<Map<String, Long>>>
}

/**
 * Body of rank/contribution, whose answer maps string keys, the form JSON object keys take, to
 * Long values.
 */
data class ContributionReq(@SerializedName("uids") val uids: List<Long>)
