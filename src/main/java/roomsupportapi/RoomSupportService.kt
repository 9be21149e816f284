package roomsupportapi

import app.room.partner.RoomSupportAddPartnerRequest
import app.settings.Result2
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Room supporter endpoints under `/api/roomSupport/`.
 */
interface RoomSupportService {

    /**
     * Adds the user that [request] names as the caller's room support partner.
     */
    @POST("roomSupport/addPartner")
    suspend fun addPartner(@Body request: RoomSupportAddPartnerRequest): Result2<Response<Any>>
}
