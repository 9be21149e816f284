/*
 * Declares the private-message HTTP calls as suspend Retrofit POSTs, each returning a Result2
 * around a server Response. They cover pulling a conversation's history and new messages, sending,
 * checking a picture, the session list, an AI-chat flag and customer-service lookups. Two calls,
 * the AI-chat flag and the customer-service lookup, send no body.
 */
package messageapi

import app.message2.CheckCustomerServiceReq
import app.message2.CustomerInfo
import app.message2.PullSessionListReq
import app.message2.PullSessionListRes
import app.settings.Result2
import app.socket.Response
import chat.content.PictureCheckReq
import com.lanlatix.alrivio.message.sessiondetail.PullMsgHistoryReq
import com.lanlatix.alrivio.message.sessiondetail.PullMsgHistoryRes
import com.lanlatix.alrivio.message.sessiondetail.PullNewMessagesReq
import com.lanlatix.alrivio.message.sessiondetail.PullNewMessagesRes
import com.lanlatix.alrivio.message.sessiondetail.SendMessageReq
import com.lanlatix.alrivio.message.sessiondetail.SendMessageRes
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Private message endpoints under `/api/message/`.
 */
interface MessageHttpService {

    /**
     * History and new messages are pulled with separate request and response types.
     */
    @POST("message/pullHistory")
    suspend fun pullHistoryMessages(@Body req: PullMsgHistoryReq): Result2<Response<PullMsgHistoryRes>>

    @POST("message/pullNew")
    suspend fun pullNewMessages(@Body req: PullNewMessagesReq): Result2<Response<PullNewMessagesRes>>

    @POST("message/send")
    suspend fun sendMessage(@Body req: SendMessageReq): Result2<Response<SendMessageRes>>

    /**
     * The payload is untyped (Any), so only the check's outcome is read.
     */
    @POST("message/pictureCheck")
    suspend fun checkPicture(@Body req: PictureCheckReq): Result2<Response<Any>>

    /**
     * Sends no body; the payload is a single Boolean.
     */
    @POST("message/chatAIAskIncomplete")
    suspend fun isChatAIAskIncomplete(): Result2<Response<Boolean>>

    /**
     * The request and response types carry the paging of the session list.
     */
    @POST("message/sessions")
    suspend fun pullSessionList(@Body req: PullSessionListReq): Result2<Response<PullSessionListRes>>

    /** Each asked uid with whether it is a customer-service account. */
    @POST("message/checkCustomerService")
    suspend fun checkCustomerService(@Body req: CheckCustomerServiceReq): Result2<Response<Map<Long, Boolean>>>

    /** The account's customer service (no data when there is none). */
    @POST("message/customerService")
    suspend fun getCustomerService(): Result2<Response<CustomerInfo>>
}
