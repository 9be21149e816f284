package com.lanlatix.alrivio.call.match.manager

import app.socket.Response
import be.CallMatchConfig
import be.CallMatchResult
import be.TakeMatchOrderRes
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource2

/**
 * Call matching: the user's match config, matching itself, match orders and the peer's public
 * profile during a matched call.
 */
interface CallMatchManager2 {

    fun getRemainMatchTimes(): Int

    fun getMatchRewardCount(): Int

    fun getMatchTimeout(): Long

    fun getMatchDuration(): Long

    suspend fun getMatchConfig(): Resource2<CallMatchConfig>

    suspend fun takeMatchOrder(orderId: String, orderType: Int): Resource2<TakeMatchOrderRes>

    suspend fun cancelMatching(timestamp: Long): Resource2<Response<Any>>

    suspend fun checkMatching(timestamp: Long): Resource2<Response<CallMatchResult>>

    /**
     * Starts matching; the success carries the match's id, the key of later checks and cancels.
     */
    suspend fun startMatching(gender: Gender, isConsider: Boolean): Resource2<Long>

    suspend fun publicUserInfo(): Resource2<UserInfo>

    fun removeListener(listener: CallMatchManagerListener)

    fun addListener(listener: CallMatchManagerListener)
}
