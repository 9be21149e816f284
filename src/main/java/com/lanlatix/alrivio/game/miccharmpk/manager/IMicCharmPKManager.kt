package com.lanlatix.alrivio.game.miccharmpk.manager

import com.lanlatix.alrivio.game.data.MicCharmPKResult
import pklistener.MicCharmPKListener
import app.settings.Result2 as Resource

/**
 * The mic charm PK of the room the user is in: its state and countdown, each seated user's charm
 * score, and starting, closing and reading its results.
 */
interface IMicCharmPKManager {
    fun hasPkInfo(): Boolean

    /** Milliseconds left of the running PK; 0 when none runs. */
    fun getRemainingTime(): Long

    fun getCharmScore(userId: Long): Long

    /** [duration] in milliseconds. */
    suspend fun startMicCharmPK(roomId: Long, duration: Long): Resource<Any>

    suspend fun closeMicCharmPK(): Resource<Any>

    suspend fun getMicCharmPKInfo(roomId: Long): Resource<Any>

    suspend fun getMicCharmPKResult(roomId: Long): Resource<ArrayList<MicCharmPKResult>>

    fun addListener(listener: MicCharmPKListener)

    fun removeListener(listener: MicCharmPKListener)

    fun isMicCharmPKActive(): Boolean = hasPkInfo()

    fun isInPK(): Boolean = hasPkInfo()

    fun remainingCountDown(): Long = getRemainingTime()

    fun getUserDiamonds(uid: Long): Long = getCharmScore(uid)

    suspend fun fetchMicCharmPKInfo(roomId: Long): Resource<Any> = getMicCharmPKInfo(roomId)

    suspend fun fetchMicCharmPKResults(roomId: Long): Resource<ArrayList<MicCharmPKResult>> = getMicCharmPKResult(roomId)
}
