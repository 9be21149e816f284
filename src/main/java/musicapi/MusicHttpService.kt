/*
 * Declares the suspending POST calls of the music endpoints, each answering with its body wrapped
 * in Response and Result2. Catalogue paging, search and the caller's own list all answer with
 * MusicListRes, removal answers with an untyped body, and the play url comes back as MusicUrlRes.
 */
package musicapi

import app.settings.Result2
import app.socket.Response
import com.lanlatix.wepary.music.data.MusicDeleteReq
import com.lanlatix.wepary.music.data.MusicListRes
import com.lanlatix.wepary.music.data.MusicSearchReq
import http.ApiMethodMarker
import request.MusicRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The music catalogue and the songs a user keeps in "my music".
 */
interface MusicHttpService {

    /**
     * MusicListReq carries the cursor and the page size of the catalogue page asked for.
     */
    @ApiMethodMarker
    @POST("music/list")
    suspend fun getMusicList(@Body req: MusicListReq): Result2<Response<MusicListRes>>

    @ApiMethodMarker
    @POST("music/search")
    suspend fun searchMusic(@Body req: MusicSearchReq): Result2<Response<MusicListRes>>

    /**
     * Sends no body; which songs come back depends on who calls.
     */
    @ApiMethodMarker
    @POST("music/my")
    suspend fun fetchMusicList(): Result2<Response<MusicListRes>>

    @ApiMethodMarker
    @POST("music/delete")
    suspend fun deleteMusic(@Body req: MusicDeleteReq): Result2<Response<Any>>

    /**
     * Asks for the playable url of the song named in MusicRequest.
     */
    @ApiMethodMarker
    @POST("music/url")
    suspend fun getMusicUrl(@Body req: MusicRequest): Result2<Response<MusicUrlRes>>
}

class MusicListReq(val cursor: Long, val size: Int)

/**
 * Built without arguments, it holds id 0 and an empty url.
 */
class MusicUrlRes(val musicId: Long = 0, val musicUrl: String = "")
