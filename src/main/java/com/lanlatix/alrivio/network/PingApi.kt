/*
 * Declares one suspend call, tagged with the PING uri, that sends a PingReq and returns
 * Response<PingResponse> wrapped in Result2.
 */
package com.lanlatix.alrivio.network

import app.socket.Response
import com.lanlatix.frame.network.socket.annotation.Uri
import app.settings.Result2
import retrofit2.http.Body

interface PingApi {
    @Uri("PING")
    suspend fun ping(@Body ping: PingReq): Result2<Response<PingResponse>>
}
