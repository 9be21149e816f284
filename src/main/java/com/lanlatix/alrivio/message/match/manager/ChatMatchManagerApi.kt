/*
 * Contract for running a chat match: observers are added and removed around suspending calls that
 * start, inspect and cancel a match, each wrapped in Result2 so callers branch on success or
 * failure.
 */
package com.lanlatix.alrivio.message.match.manager

import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchResult
import app.settings.Result2
import app.socket.Response
import com.lanlatix.alrivio.profile.data.Gender
import observer.ChatMatchObserver

/**
 * The chat match manager as the match view model uses it.
 */
interface ChatMatchManagerApi {
    fun addListener(l: ChatMatchObserver)

    fun removeListener(l: ChatMatchObserver)

    suspend fun startMatching(gender: Gender): Result2<Long>

    suspend fun getMatchConfig(): Result2<ChatMatchConfig>

    /**
     * Read without suspending, unlike the config fetch.
     */
    fun getMatchCooldown(): Long

    fun getMatchTimeout(): Long

    suspend fun fetchMatchState(random: Long): Result2<Response<Any>>

    suspend fun fetchMatchInfo(random: Long): Result2<Response<ChatMatchResult>>

    suspend fun cancelMatch(random: Long): Result2<Response<Any>>
}
