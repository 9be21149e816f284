/*
 * Retrofit declaration that posts a GetGlobalConfigReq as the body and suspends until the wrapped
 * response arrives.
 */
package com.lanlatix.alrivio.config

import app.socket.Response
import app.settings.Result2
import http.ApiMethodMarker
import retrofit2.http.POST
import retrofit2.http.Body as ReqParam

interface GlobalConfigApi {
    @ApiMethodMarker
    @POST("config/getGlobalConfig")
    suspend fun fetchGlobalConfig(@ReqParam req: GetGlobalConfigReq): Result2<Response<GetGlobalConfigRes>>
}
