package com.lanlatix.alrivio.pk.galdeto.http

import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.pk.galdeto.data.GaldeToInfo
import com.lanlatix.alrivio.pk.galdeto.data.SetupGaldeToRequest
import retrofit2.http.Body
import retrofit2.http.POST
import roomdata.RoomIdRequest

/**
 * Team PK endpoints under `/api/pk/`; each answers the room's team PK as it stands after the
 * request, with no data when none runs.
 */
interface GaldeToHttpService {

    @POST("pk/team/info")
    suspend fun fetchGaldeToInfo(@Body req: RoomIdRequest): Result2<Response<GaldeToInfo>>

    @POST("pk/team/setup")
    suspend fun setupGaldeTo(@Body req: SetupGaldeToRequest): Result2<Response<GaldeToInfo>>

    @POST("pk/team/cancel")
    suspend fun cancelGaldeTo(@Body req: RoomIdRequest): Result2<Response<GaldeToInfo>>
}
