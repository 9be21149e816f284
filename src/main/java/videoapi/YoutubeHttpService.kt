package videoapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListReq
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoListRes
import retrofit2.http.Body
import retrofit2.http.POST
import videoproto.PlaySyncRequest

/**
 * The video room's HTTP requests.
 */
interface YoutubeHttpService {

    /**
     * Sets the state of the room's video (what plays, from where, playing or paused); the room's
     * members hear it in the seat push.
     */
    @POST("room/setMicMode")
    suspend fun syncPlayStatus(@Body req: PlaySyncRequest): Result2<Response<Any>>

    /**
     * A page of the videos played in the caller's room, newest first, or of those whose name
     * holds the request's keyword.
     */
    @POST("youtube/videoList")
    suspend fun fetchVideoList(@Body req: YoutubeVideoListReq): Result2<Response<YoutubeVideoListRes>>
}
