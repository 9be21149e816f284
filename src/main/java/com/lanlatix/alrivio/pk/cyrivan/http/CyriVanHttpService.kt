package com.lanlatix.alrivio.pk.cyrivan.http

import app.settings.Result2
import app.socket.Response
import cyrivan.data.CloseCyriVanRequest
import cyrivan.data.CyriVanDetail
import cyrivan.data.CyriVanDetailRequest
import cyrivan.data.CyriVanInfo
import cyrivan.data.StartCyriVanRequest
import retrofit2.http.Body
import retrofit2.http.POST
import roomdata.RoomIdRequest

/**
 * Game PK endpoints under `/api/pk/`; start, close and info answer the room's game PK as it stands
 * after the request.
 */
interface CyriVanHttpService {

    @POST("pk/game/start")
    suspend fun startCyriVan(@Body req: StartCyriVanRequest): Result2<Response<CyriVanInfo>>

    @POST("pk/game/close")
    suspend fun closeCyriVan(@Body req: CloseCyriVanRequest): Result2<Response<CyriVanInfo>>

    @POST("pk/game/info")
    suspend fun fetchCyriVanInfo(@Body req: RoomIdRequest): Result2<Response<CyriVanInfo>>

    @POST("pk/game/detail")
    suspend fun fetchCyriVanDetail(@Body req: CyriVanDetailRequest): Result2<Response<List<CyriVanDetail>>>
}
