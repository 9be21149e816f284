package sharehttp

import app.socket.Response
import retrofit2.http.GET
import app.settings.Result2 as Result

/**
 * The share requests under `/api/share/`.
 */
interface ShareHttpService {

    @GET("share/inviteRebateInfo")
    suspend fun inviteRebateInfo(): Result<Response<InviteRebateInfo>>
}

/**
 * Whether the invite rebate is offered to this user.
 */
class InviteRebateInfo(val show: Boolean = false) {
    fun isShow(): Boolean = show
}
