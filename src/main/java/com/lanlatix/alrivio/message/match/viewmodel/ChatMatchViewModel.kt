/*
 * Runs one chat-match session at a time and exposes its config, remaining count and outcome as
 * LiveData. startMatching sends the request and stores the returned id in matchId. It then listens
 * for a push notification, polls on a cooldown interval and arms a timeout. Whichever of these
 * three first delivers a result for the current matchId goes through handleMatchResult. That
 * method stops the other two, posts the outcome and reports a FINISH event. matchId is the shared
 * state that gates stale results; 0 means no session is active.
 */
package com.lanlatix.alrivio.message.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.message.match.datasource.ChatMatchLocalService
import com.lanlatix.alrivio.message.match.manager.getChatMatchManager
import com.lanlatix.alrivio.message.match.stat.ChatMatchStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import app.chat.match.ChatMatchConfig
import app.chat.match.ChatMatchResult as MatchResult
import observer.ChatMatchObserver
import app.settings.Result2 as Resource2

class ChatMatchViewModel : BaseViewModel(), ChatMatchViewModel2, ChatMatchObserver {
    /**
     * Current session id, 0 when idle; every result path compares its own id with this and drops
     * the result on a mismatch.
     */
    internal var matchId: Long = 0
    override var gender: Gender = Gender.FEMALE
    override val remainTimes: LiveData<Int> = MutableLiveData<Int>()
    override val matchResult: LiveData<Resource2<MatchResult>> = MutableLiveData()
    override val configData: LiveData<Resource2<ChatMatchConfig>> = MutableLiveData()
    val chatMatchLocalService: ChatMatchLocalService by lazy { ChatMatchLocalService() }

    internal val matchListener = object : ProtocolNotify<MatchResult> {
        override val uri = "MATCH_RESULT_NOTIFY"

        override fun shouldHandle(data: MatchResult): Boolean {
            // Filters out notifications that belong to a different or already cancelled session.
            return data != null && data.matchId == matchId
        }

        override fun handle(data: MatchResult) {
            handleMatchResult(data.matchId, Resource2.Success(data))
        }
    }

    /**
     * Lazy single instances, so the same Runnable object is posted and later removed by the cancel
     * helpers.
     */
    val queryRunnable: Runnable by lazy { Runnable { queryMatching() } }
    val timeoutRunnable: Runnable by lazy {
        Runnable { handleMatchResult(matchId, Resource2.Failure(CommonTimeoutError())) }
    }

    init {
        // Restores the saved target gender; NO_INIT falls through to a default taken from the
        // user's own profile.
        gender = Gender.fromValue(chatMatchLocalService.selectGender)
        if (gender == Gender.NO_INIT) {
            // No saved choice: female users match males, everyone else matches females
            val curUser = ProfileManager.getMyUserInfo()
            gender =
                if (curUser?.gender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE
        }
        // Registered for the whole view model lifetime and removed only in onCleared.
        getChatMatchManager().addListener(this)
    }

    override fun getChatMatchConfig() {
        getScope().launch {
            val configData = configData
            val result = getChatMatchManager().getMatchConfig()
            Logger.i("tag_chat_match", "getMatchConfig", result)
            postLiveValue(configData, result)
        }
    }

    override fun postRemainTimes(remain: Int) {
        postLiveValue(remainTimes, remain)
    }

    override fun getRemainMatchTimes() {
        getScope().launch {
            val result = getChatMatchManager().getMatchConfig()
            Logger.i("tag_chat_match", "getMatchConfig", result)
        }
    }

    override fun startMatching(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        getScope().launch {
            // The Success payload is the new match id; it is cast to Number below, so a
            // non-numeric payload would throw.
            val startResult = getChatMatchManager().startMatching(gender)
            Logger.i("tag_chat_match", "startMatching", startResult)
            when (startResult) {
                is Resource2.Success -> {
                    ChatMatchStatEvent(ChatMatchStatEvent.Action.START).apply {
                        idProp.withValue(startResult.data)
                        opGenderProp.withValue(gender.gender)
                        selfGenderProp.withValue(ProfileManager.getMyUserInfo()?.gender
                            ?: Gender.NO_INIT.gender)
                        report()
                    }
                    // matchId must be set before registerNotify, or shouldHandle would reject this
                    // session's notifications. Each schedule is preceded by a cancel, so at most
                    // one poll and one timeout are pending.
                    matchId = (startResult.data as Number).toLong()
                    App.instance.networkService.registerNotify(matchListener)
                    cancelQueryCallback()
                    scheduleQueryMatching()
                    cancelTimeoutCallback()
                    scheduleTimeout()
                }
                is Resource2.Failure -> {}
            }
            // Posted for both outcomes, so the caller sees failures as well as the started id.
            postLiveValue(liveData, startResult)
        }
        return liveData
    }

    override fun cancelMatching() {
        // A matchId of 0 means no match has started or the last one was cancelled, so there is
        // nothing to cancel.
        if (matchId <= 0) return
        // The id is copied before matchId is reset, so late poll, push or timeout results for it
        // fail the id check. The server cancel runs in a fresh background scope rather than
        // getScope().
        val cancelledMatchId = matchId
        matchId = 0L
        cancelTimeoutCallback()
        cancelQueryCallback()
        App.instance.networkService.unregisterNotify(matchListener)
        CoroutineScope(Dispatcher.background()).launch {
            Logger.i("tag_chat_match", "cancelMatching", getChatMatchManager().cancelMatch(cancelledMatchId))
        }
    }

    internal fun queryMatching() {
        getScope().launch {
            // Snapshots the id before the suspending fetch and re-checks it afterwards, so a
            // session cancelled or restarted meanwhile is ignored.
            val matchId = matchId
            val queryResult = getChatMatchManager().fetchMatchInfo(matchId)
            Logger.i("tag_chat_match", "queryMatching", queryResult)
            if (matchId != this@ChatMatchViewModel.matchId) return@launch
            when (queryResult) {
                is Resource2.Success -> {
                    val matchData = queryResult.data.data
                    if (matchData == null) {
                        handleMatchResult(matchId, Resource2.Failure(CommonDataNullError()))
                    } else {
                        // A matchedUid of 0 means no partner yet, so another poll is scheduled.
                        // Any non-zero uid, for example 42, ends the session as a success.
                        if (matchData.matchedUid == 0L) {
                            scheduleQueryMatching()
                        } else {
                            handleMatchResult(matchId, Resource2.Success(matchData))
                        }
                    }
                }
                is Resource2.Failure -> {
                    handleMatchResult(matchId, queryResult)
                }
            }
        }
    }

    internal fun scheduleQueryMatching() {
        // Interval is in seconds; zero disables polling
        val interval = getChatMatchManager().getMatchCooldown()
        if (interval == 0L) return
        postDelayed(queryRunnable, interval * 1000)
    }

    internal fun cancelQueryCallback() {
        removeCallbacks(queryRunnable)
    }

    /**
     * Undoes everything startMatching and init set up, so no callback or listener fires after the
     * view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimeoutCallback()
        cancelQueryCallback()
        App.instance.networkService.unregisterNotify(matchListener)
        getChatMatchManager().removeListener(this)
    }

    internal fun scheduleTimeout() {
        // The timeout is in seconds and 0 disables it. A value of 60 fails the session with
        // CommonTimeoutError after 60000 ms unless a result arrives first.
        val interval = getChatMatchManager().getMatchTimeout()
        if (interval == 0L) return
        postDelayed(timeoutRunnable, interval * 1000)
    }

    internal fun cancelTimeoutCallback() {
        removeCallbacks(timeoutRunnable)
    }

    internal fun handleMatchResult(matchId: Long, matchResult: Resource2<MatchResult>) {
        Logger.i("tag_chat_match", "handleMatchResult", matchResult)
        // Results whose id differs from the current session are dropped before any teardown or
        // reporting.
        if (this.matchId != matchId) return
        // opUid and rating stay null on failure, so the FINISH event carries no partner or phase.
        var opUid: Long? = null
        var rating: Int? = null
        val result = if (matchResult is Resource2.Success) {
            // Only a successful match launches this closure, on a background scope not tied to the
            // view model.
            CoroutineScope(Dispatcher.background()).launch(block = ChatMatchViewModelHandleMatchResultClosure())
            opUid = matchResult.data.matchedUid
            rating = matchResult.data.matchedPhase
            CommonEventValue.Result.SUCCESS
        } else {
            CommonEventValue.Result.FAILED
        }
        // Whatever delivered the result, the remaining timeout, poll and push listener are all
        // stopped.
        cancelTimeoutCallback()
        cancelQueryCallback()
        App.instance.networkService.unregisterNotify(matchListener)
        postLiveValue(this.matchResult, matchResult)
        ChatMatchStatEvent(ChatMatchStatEvent.Action.FINISH).apply {
            idProp.withValue(matchId)
            opGenderProp.withValue(gender.gender)
            selfGenderProp.withValue(ProfileManager.getMyUserInfo()?.gender
                ?: Gender.NO_INIT.gender)
            opUidProp.withValue(opUid)
            stepProp.withValue(rating)
            resultProp.withValue(result)
            report()
        }
    }

    override fun updateGender(gender: Gender) {
        // Persisted, so the next instance's init restores this choice instead of the profile-based
        // default.
        this.gender = gender
        chatMatchLocalService.selectGender = gender.gender
    }
}
