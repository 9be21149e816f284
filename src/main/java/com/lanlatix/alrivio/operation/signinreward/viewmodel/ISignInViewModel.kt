package com.lanlatix.alrivio.operation.signinreward.viewmodel

import com.lanlatix.frame.mvvm.livedata.EventLiveData
import rewarddata.DailySignInRewardsPayload
import app.settings.Result2

/**
 * The daily sign-in view model as other features see it (handed out by
 * OperationModule.getSignInRewardViewModel).
 */
interface ISignInViewModel {
    /** Each result of [getDailySignInRewards]. */
    val rewardsResultLiveData: EventLiveData<Result2<DailySignInRewardsPayload>>

    /** Loads the reward list and today's state from the server. */
    fun getDailySignInRewards()

    /** When the sign-in reward dialog was last shown to the current user, in ms. */
    fun getLocalSignInTime(): Long
}
