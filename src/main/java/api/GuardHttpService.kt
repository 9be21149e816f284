/*
 * Two POST calls, each sending its request object as the body through Retrofit's converter and
 * returning a Result2 that wraps a socket Response; the guardian list call yields one
 * GuardianListItem.
 */
package api

import app.settings.Result2
import app.socket.Response
import guard.ProtectUserRequest
import guard.ProtectUserResult
import model.GuardianListItem
import model.GuardianListRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Guardian endpoints under `/api/couple/`.
 */
interface GuardHttpService {

    @POST("couple/getGuardianList")
    suspend fun getGuardianList(@Body req: GuardianListRequest): Result2<Response<GuardianListItem>>

    @POST("couple/protectUser")
    suspend fun protectUser(@Body req: ProtectUserRequest): Result2<Response<ProtectUserResult>>
}
