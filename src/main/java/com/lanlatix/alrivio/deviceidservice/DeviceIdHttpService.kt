/*
 * Retrofit endpoint that POSTs an UpdateDeviceIdRequest as the request body to
 * account/updateDeviceId and returns the wrapped server response.
 */
package com.lanlatix.alrivio.deviceidservice

import app.socket.Response
import app.settings.Result2 as Result
import http.ApiMethodMarker
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

interface DeviceIdHttpService {

    @ApiMethodMarker
    @POST("account/updateDeviceId")
    suspend fun postUpdateDeviceId(@ReqParam request: UpdateDeviceIdRequest): Result<Response<String>>
}
