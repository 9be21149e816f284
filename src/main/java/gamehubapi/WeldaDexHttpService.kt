/*
 * Retrofit declares each call as a POST suspend function whose reply comes as Result2 wrapping a
 * Response. Body is imported as ReqParam, so those parameters go out as the request body.
 */
package gamehubapi

import app.settings.Result2
import app.socket.Response
import game.hub.ShowNewUserInvitePlayGameDialog
import game.hub.WeldaDexConfig
import game.hub.WeldaDexDataRlt
import game.hub.WeldaDexItemVersionData
import game.hub.WeldaDexTabConfigReq
import http.ApiMethodMarker
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

/**
 * Game hub endpoints: resource versions per game type, the hub's tab list and the new-user game invite.
 */
interface WeldaDexHttpService {
    @ApiMethodMarker
    @POST("gameHub/versionConfig")
    suspend fun fetchVersionConfig(@ReqParam req: WeldaDexConfig): Result2<Response<Map<Int, WeldaDexItemVersionData>>>

    @ApiMethodMarker
    @POST("gameHub/tabConfig")
    suspend fun getWeldaDexList(@ReqParam req: WeldaDexTabConfigReq): Result2<Response<WeldaDexDataRlt>>

    /**
     * Posts with no body and, unlike the two calls above, carries no ApiMethodMarker.
     */
    @POST("gameHub/newUserGame")
    suspend fun getNewUserGame(): Result2<Response<ShowNewUserInvitePlayGameDialog>>
}
