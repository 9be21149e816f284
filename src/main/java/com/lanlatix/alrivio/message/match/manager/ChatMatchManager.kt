/*
 * Wraps the chat-match HTTP service and caches three config values: remaining match attempts,
 * timeout and polling interval. getMatchConfig fills that cache, and until it succeeds all three
 * read as 0. startMatching returns a client-made random id, and the state, info and cancel calls
 * take that id to refer to the same match. Each change to the remaining count, and each successful
 * config load, is pushed to the registered listeners.
 */
package com.lanlatix.alrivio.message.match.manager

import android.os.SystemClock
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.message.match.constant.ChatMatchNoChanceToMatch
import com.lanlatix.alrivio.profile.data.Gender
import app.settings.Result2 as Resource
import app.util.ThreadSafeList as ListenerList
import matchapi.ChatMatchHttpService
import app.chat.match.ChatMatchConfig as MatchConfig
import app.chat.match.ChatMatchResult as MatchInfo
import app.chat.match.ChatMatchReq as MatchRequest
import match.mapMatchError
import observer.ChatMatchObserver as ChatMatchListener
import app.socket.Response as ApiResponse

class ChatMatchManager : ChatMatchManagerApi {

    /**
     * Never goes negative here: it is only decremented while above zero, and is set to 0 or to the
     * server value.
     */
    private var remainMatchTimes: Int = 0
    /**
     * Copied unconverted from config.timeoutS and returned as is by getMatchTimeout.
     */
    private var matchTimeout: Long = 0
    /**
     * Copied unconverted from config.queryIntervalS and returned as is by getMatchCooldown.
     */
    private var matchCooldown: Long = 0
    /**
     * Created on first use, so building the manager makes no network service.
     */
    private val chatMatchHttpService: ChatMatchHttpService by lazy {
        App.instance.networkService.createService(ChatMatchHttpService::class.java)
    }
    private val listeners = ListenerList<ChatMatchListener>()

    override fun addListener(l: ChatMatchListener) {
        listeners.add(l)
    }

    override fun removeListener(l: ChatMatchListener) {
        listeners.remove(l)
    }

    override suspend fun startMatching(gender: Gender): Resource<Long> {
        // The uptime in milliseconds serves as the match id, for example 123456 is sent and
        // Success(123456) is returned for later queries or cancel.
        val random = SystemClock.elapsedRealtime()
        // The flag is true only for FEMALE, and every other Gender sends false.
        return when (val result = chatMatchHttpService.startMatch(MatchRequest(random, gender == Gender.FEMALE))) {
            is Resource.Success -> {
                // The count is decremented locally, so listeners get the lowered value.
                if (remainMatchTimes > 0) {
                    remainMatchTimes--
                    notifyRemainMatchTimesChanged()
                }
                Resource.Success(random)
            }
            is Resource.Failure -> {
                val error = mapMatchError(result.error)
                // Only this mapped error zeroes the cached count; other failures leave it as it
                // was.
                if (error is ChatMatchNoChanceToMatch) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Resource.Failure(error)
            }
        }
    }

    override suspend fun getMatchConfig(): Resource<MatchConfig> {
        return when (val result = chatMatchHttpService.fetchConfig()) {
            is Resource.Success -> {
                val config = result.data.data!!
                remainMatchTimes = config.remainTimes
                matchTimeout = config.timeoutS
                matchCooldown = config.queryIntervalS
                // Listeners are notified even when the count did not change.
                notifyRemainMatchTimesChanged()
                Resource.Success(config)
            }
            is Resource.Failure -> result
        }
    }

    /**
     * Returns 0 until getMatchConfig has succeeded once.
     */
    override fun getMatchCooldown(): Long = matchCooldown

    override fun getMatchTimeout(): Long = matchTimeout

    /**
     * Unlike startMatching, this passes the service result through without mapping errors.
     */
    override suspend fun fetchMatchState(random: Long): Resource<ApiResponse<Any>> {
        return chatMatchHttpService.queryMatchState(MatchRequest(random))
    }

    override suspend fun fetchMatchInfo(random: Long): Resource<ApiResponse<MatchInfo>> {
        return chatMatchHttpService.queryMatchInfo(MatchRequest(random))
    }

    override suspend fun cancelMatch(random: Long): Resource<ApiResponse<Any>> {
        return chatMatchHttpService.cancelMatch(MatchRequest(random))
    }

    private fun notifyRemainMatchTimesChanged() {
        // Each listener gets the current count and iterates a snapshot, not the live list.
        listeners.snapshot().forEach { it.postRemainTimes(remainMatchTimes) }
    }
}
