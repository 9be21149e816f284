package com.lanlatix.alrivio.ludo.datasource

import app.settings.Result2
import app.socket.Response
import request.CreateGameRequest
import request.ExitGameRequest
import request.MoveRequest
import request.SelectPlayersRequest
import request.StartGameRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Server endpoints of the room's ludo game.
 */
interface LudoHttpService {

    @POST("ludo/create")
    suspend fun create(@Body req: CreateGameRequest): Result2<Response<Any>>

    @POST("ludo/start")
    suspend fun start(@Body req: StartGameRequest): Result2<Response<Any>>

    @POST("ludo/restart")
    suspend fun restart(@Body req: StartGameRequest): Result2<Response<Any>>

    @POST("ludo/close")
    suspend fun close(@Body req: ExitGameRequest): Result2<Response<Any>>

    /** Takes the current user into the game's matching seat [LudoMatchingRequest.micIndex]. */
    @POST("ludo/joinMatching")
    suspend fun joinMatching(@Body req: LudoMatchingRequest): Result2<Response<Any>>

    /** Takes the current user off the game's matching seat [LudoMatchingRequest.micIndex]. */
    @POST("ludo/exitMatching")
    suspend fun exitMatching(@Body req: LudoMatchingRequest): Result2<Response<Any>>

    @POST("ludo/invite")
    suspend fun selectPlayers(@Body req: SelectPlayersRequest): Result2<Response<Any>>

    @POST("ludo/kickMatching")
    suspend fun move(@Body req: MoveRequest): Result2<Response<Any>>
}
