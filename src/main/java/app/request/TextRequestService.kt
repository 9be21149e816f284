/*
 * Declares one suspend call that sends a SendMessageReq as its body to the TEXT_REQUEST uri.
 */
package app.request

import http.ApiMethodMarker
import retrofit2.http.Body as ReqParam
import app.chat.message.SendMessageReq
import app.socket.Response
import com.lanlatix.frame.network.socket.annotation.Uri
import app.settings.Result2

interface TextRequestService {

    /**
     * The Response payload is typed Any, so its shape is not fixed here.
     */
    @ApiMethodMarker
    @Uri("TEXT_REQUEST")
    suspend fun sendTextRequest(@ReqParam req: SendMessageReq): Result2<Response<Any>>

}
