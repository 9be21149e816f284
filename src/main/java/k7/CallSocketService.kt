package k7

import app.settings.Result2
import app.socket.Response
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body

/**
 * The one-to-one call's requests over the socket: joining the call's voice channel and leaving it.
 * Leaving ends the call for the peer too, who hears it as `CALL_END_NOTIFY`.
 */
interface CallSocketService {

    @Uri("CALL_JOIN")
    suspend fun joinCall(@Body req: CallJoinRequest): Result2<Response<CallJoinResult>>

    @Uri("CALL_LEAVE")
    suspend fun leaveCall(@Body req: CallLeaveRequest): Result2<Response<Any>>
}
