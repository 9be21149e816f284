/*
 * Retrofit declarations for the room red packet calls: each is a suspend function that POSTs its
 * request object as the body and yields a Result2 wrapping the server's Response of the matching
 * reply type.
 */
package u9

import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST
import t9.RedPacketDetailResponse
import t9.RedPacketGrabRequest
import t9.RedPacketGrabResponse
import t9.RedPacketHistoryResponse
import t9.RedPacketInfoRequest
import t9.RedPacketQueueResponse
import t9.RedPacketRecordsRequest
import t9.RedPacketStatusRequest
import t9.RedPacketSubmitRequest
import t9.RedPacketSubmitResponse
import app.settings.Result2 as Result

/**
 * Room red packet endpoints under `/api/redPacket/`: send, grab, one packet's grabs, the room's
 * sent packets and the packets waiting to be grabbed.
 */
interface RedPacketHttpService {

    /**
     * Method names differ from the path names: submit posts to send, fetchInfo to detail,
     * fetchRecords to history and fetchStatus to queue.
     */
    @POST("redPacket/send")
    suspend fun submit(@Body req: RedPacketSubmitRequest): Result<Response<RedPacketSubmitResponse>>

    @POST("redPacket/grab")
    suspend fun grab(@Body req: RedPacketGrabRequest): Result<Response<RedPacketGrabResponse>>

    @POST("redPacket/detail")
    suspend fun fetchInfo(@Body req: RedPacketInfoRequest): Result<Response<RedPacketDetailResponse>>

    @POST("redPacket/history")
    suspend fun fetchRecords(@Body req: RedPacketRecordsRequest): Result<Response<RedPacketHistoryResponse>>

    @POST("redPacket/queue")
    suspend fun fetchStatus(@Body req: RedPacketStatusRequest): Result<Response<RedPacketQueueResponse>>
}
