package sharehttp

import app.socket.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * The share requests under `/api/share/`.
 */
interface ShareHttpService {

    @GET("share/inviteRebateInfo")
    suspend fun inviteRebateInfo(): Result<Response<InviteRebateInfo>>

    /**
     * Tells the server what kind of device the user is on ([type]: ShareUserType's type).
     */
    @POST("share/reportType")
    suspend fun reportType(@Query("type") type: Int): Result<Response<Any>>

    /**
     * Tells the server the invitation code the user was invited with.
     */
    @POST("share/reportInvite")
    suspend fun reportInvite(@Query("invitationCode") invitationCode: String): Result<Response<Any>>
}

/**
 * Whether the invite rebate is offered to this user.
 */
class InviteRebateInfo(val show: Boolean = false) {
    fun isShow(): Boolean = show
}
