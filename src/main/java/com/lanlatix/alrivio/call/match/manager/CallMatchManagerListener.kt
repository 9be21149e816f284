package com.lanlatix.alrivio.call.match.manager

import be.CallMatchRewardGiveNotify
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.data.Currency

/**
 * Hears the match manager's changes; every member does nothing unless overridden.
 */
interface CallMatchManagerListener {

    fun onPublicUserInfo(userInfo: UserInfo) {}

    fun onMatchReward(currency: Currency, notify: CallMatchRewardGiveNotify) {}

    fun onRemainMatchTimesChanged(times: Int) {}
}
