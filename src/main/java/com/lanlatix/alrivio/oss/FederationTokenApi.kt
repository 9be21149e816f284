/*
 * Retrofit GET endpoints that return temporary credentials for a bucket given as a query
 * parameter. AliyunOssConfig calls the first, QCloudOssConfig the cos one, and both execute the
 * Call synchronously.
 */
package com.lanlatix.alrivio.oss

import app.socket.Response
import app.settings.Result2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FederationTokenApi {
    @GET("oss/federation_token")
    fun fetchFederationToken(
        @Query("bucket") bucket: String
    ) : Call<Result2<Response<FederationToken>>>

    @GET("oss/federation_token_cos")
    fun fetchCosFederationToken(
        @Query("bucket") bucket: String
    ) : Call<Result2<Response<FederationToken>>>
}
