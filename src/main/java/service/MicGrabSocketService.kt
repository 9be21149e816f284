package service

import app.notify.MicSeatsNotify
import app.settings.Result2
import app.socket.Response
import app.zalvovo.dto.GetMicSeatsReq
import com.lanlatix.frame.network.socket.annotation.Uri
import retrofit2.http.Body

/**
 * The grab-mic game's request over the socket: the room's seats with its mic mode, whose game
 * info is the game's, in the shape of the seat push.
 */
interface MicGrabSocketService {

    @Uri("MIC_GET_REQUEST")
    suspend fun getGameInfo(@Body req: GetMicSeatsReq): Result2<Response<MicSeatsNotify>>
}
