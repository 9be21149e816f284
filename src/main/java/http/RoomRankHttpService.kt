/*
 * One Retrofit POST that fetches a room's contribution board.
 */
package http

import app.socket.Response
import com.lanlatix.alrivio.room.rank.data.RoomRankRequest
import com.lanlatix.alrivio.room.rank.data.RoomRankResult
import retrofit2.http.Body
import retrofit2.http.POST
import app.settings.Result2 as Result

/**
 * The room contribution board under `/api/room/`.
 */
interface RoomRankHttpService {

    /**
     * The board is selected by the RoomRankRequest body and returned as a RoomRankResult.
     */
    @POST("room/contributionRank")
    suspend fun fetch(@Body req: RoomRankRequest): Result<Response<RoomRankResult>>
}
