package com.lanlatix.alrivio.operation.signinreward.viewmodel

import app.socket.Response
import app.settings.Result2
import http.ApiMethodMarker
import retrofit2.http.POST
import rewarddata.DailySignInRewardsPayload

/**
 * The daily sign-in requests of the current user.
 */
interface SignInRewardApi {
    @ApiMethodMarker
    @POST("signIn/dailyRewards")
    suspend fun loadDailySignInRewards(): Result2<Response<DailySignInRewardsPayload>>

    /** Signs today in; the data is true when it was done. */
    @ApiMethodMarker
    @POST("signIn/signIn")
    suspend fun signIn(): Result2<Response<Boolean>>
}
