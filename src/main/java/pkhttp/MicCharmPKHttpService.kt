/*
 * Declares Retrofit suspend calls that start, close or query a room's mic charm PK. Each call
 * wraps the answered CharmPKStateEvent in Response and Result2.
 */
package pkhttp

import app.settings.Result2
import app.socket.Response
import p9.CloseMicCharmPKRequest
import p9.MicCharmPKInfoRequest
import p9.StartMicCharmPKRequest
import pkdata.CharmPKStateEvent
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Mic charm PK endpoints under `/api/game/`; each answers the room's PK as it stands after the
 * request.
 */
interface MicCharmPKHttpService {

    @POST("game/micCharmPk/start")
    suspend fun startMicCharmPK(@Body req: StartMicCharmPKRequest): Result2<Response<CharmPKStateEvent>>

    @POST("game/micCharmPk/close")
    suspend fun closeMicCharmPK(@Body req: CloseMicCharmPKRequest): Result2<Response<CharmPKStateEvent>>

    @POST("game/micCharmPk/info")
    suspend fun fetchPkInfo(@Body req: MicCharmPKInfoRequest): Result2<Response<CharmPKStateEvent>>

    /**
     * Packs roomId and running into a MicCharmPKInfoRequest and hands it to the annotated
     * fetchPkInfo. As a default interface method it carries no HTTP annotation of its own.
     */
    suspend fun fetchPkInfo(roomId: Long, running: Boolean): Result2<Response<CharmPKStateEvent>> =
        fetchPkInfo(MicCharmPKInfoRequest(roomId, running))
}
