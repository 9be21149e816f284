package com.lanlatix.alrivio.ludo.datasource

import app.settings.Result2
import app.socket.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Server endpoints of the room's ludo game.
 */
interface LudoHttpService {

    /** Takes the current user into the game's matching seat [LudoMatchingRequest.micIndex]. */
    @POST("ludo/joinMatching")
    suspend fun joinMatching(@Body req: LudoMatchingRequest): Result2<Response<Any>>
}
