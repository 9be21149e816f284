package videoapi

import app.settings.Result2
import app.socket.Response
import app.zalvovo.dto.GetMicSeatsReq
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body
import videoproto.VideoRoomInfoRes

/**
 * The video room's requests over the socket.
 */
interface VideoRoomSocketService {

    /**
     * The room's seats, whose mode entry carries the room's video.
     */
    @Uri("MIC_GET_REQUEST")
    suspend fun requestRoomInfo(@Body req: GetMicSeatsReq): Result2<Response<VideoRoomInfoRes>>
}
