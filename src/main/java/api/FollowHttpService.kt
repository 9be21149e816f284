package api

import app.follow.FollowUserReq
import app.follow.RecommendUserInfo
import app.follow.RecommendUserReq
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST
import app.settings.Result2 as Result

/**
 * Follow endpoints under `/api/follow/`; each body is the JSON of its request class.
 */
interface FollowHttpService {

    @POST("follow/followUser")
    suspend fun follow(@Body req: FollowUserReq): Result<Response<Any>>

    @POST("follow/getRecommendUsers")
    suspend fun getRecommendUsers(@Body req: RecommendUserReq): Result<Response<List<RecommendUserInfo>>>
}
