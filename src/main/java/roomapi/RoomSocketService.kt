package roomapi

import app.notify.MicSeatsInfoRes
import app.settings.Result2
import app.socket.Response
import app.zalvovo.dto.GetMicSeatsReq
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body
import roomproto.JoinRoomResult
import roomproto.LeaveRoomRequest
import roomproto.SeatOperateReq
import roomproto.SocketJoinRequest

/**
 * The room's requests over the socket: joining and leaving a room, the seat list and seat
 * operations. Each reply is the common Response envelope under the request's uri.
 */
interface RoomSocketService {

    @Uri("JOINROOM")
    suspend fun joinRoom(@Body req: SocketJoinRequest): Result2<Response<JoinRoomResult>>

    @Uri("LEAVEROOM")
    suspend fun leaveRoom(@Body req: LeaveRoomRequest): Result2<Response<Any>>

    @Uri("MIC_GET_REQUEST")
    suspend fun getMicSeatsInfo(@Body req: GetMicSeatsReq): Result2<Response<MicSeatsInfoRes>>

    /**
     * One operation of [com.lanlatix.alrivio.room.data.MicOperate] on one seat; the new seat state
     * comes back to everyone in the room as a seat push.
     */
    @Uri("MIC_OPERATE_REQUEST")
    suspend fun seatOperate(@Body req: SeatOperateReq): Result2<Response<Any>>
}
