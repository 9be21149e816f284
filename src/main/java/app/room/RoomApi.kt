/*
 * Suspend socket calls, each picked by its @Uri key; each takes its request as the body and
 * returns an ApiResult around the server Response.
 */
package app.room

import http.ApiMethodMarker
import retrofit2.http.Body as ReqParam
import app.zalvovo.dto.GetMicSeatsReq
import app.zalvovo.dto.JoinRoomReq
import app.zalvovo.dto.JoinRoomRes
import app.zalvovo.dto.LeaveRoomReq
import app.settings.Result2 as ApiResult
import app.notify.MicSeatsInfoRes
import app.socket.Response
import com.lanlatix.frame.network.socket.annotation.Uri

interface RoomApi {

    /**
     * Joining returns typed room data in Response.data.
     */
    @Uri("JOINROOM")
    @ApiMethodMarker
    suspend fun joinRoom(@ReqParam req: JoinRoomReq): ApiResult<Response<JoinRoomRes>>

    /**
     * Leaving returns no typed data.
     */
    @Uri("LEAVEROOM")
    @ApiMethodMarker
    suspend fun leaveRoom(@ReqParam req: LeaveRoomReq): ApiResult<Response<Any>>

    /**
     * Reads mic seat info for the room named in the request.
     */
    @Uri("MIC_GET_REQUEST")
    @ApiMethodMarker
    suspend fun getMicRequest(@ReqParam req: GetMicSeatsReq): ApiResult<Response<MicSeatsInfoRes>>
}
