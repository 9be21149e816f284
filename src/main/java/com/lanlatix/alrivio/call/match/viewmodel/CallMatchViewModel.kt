/*
 * Runs one call-matching attempt for a screen and publishes its outcome and related counts through
 * LiveData. A successful startMatching stores the server's match id, then waits on three channels
 * at once: a pushed MATCH_RESULT_NOTIFY, a repeating server poll and a timeout. Each channel ends
 * in handleMatchResult, which stops the other channels and emits the result. The shared matchId
 * field gates every step, so answers for an earlier or cancelled match are dropped. Callbacks from
 * the call match manager are forwarded to LiveData, and the gender choice and two flags are stored
 * in CallMatchLocalService.
 */
package com.lanlatix.alrivio.call.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.cancelDelayed
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.alrivio.call.match.manager.CallMatchManagerListener
import com.lanlatix.alrivio.call.match.manager.getCallMatchManager
import com.lanlatix.alrivio.call.match.stat.CallMatchStatEvent
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.data.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import be.CallTopicsRes as CallLabelsAndTopics
import be.CallMatchRewardGiveNotify
import matchdata.CallLabelsRequest
import be.CallMatchResult as MediaService
import matchapi.CallMatchRemoteService
import app.settings.Result2 as Resource
import app.log2.Logger2 as Logger

class CallMatchViewModel : BaseViewModel(), CallMatchCallback, CallMatchManagerListener {

    /**
     * Id of the match in progress; 0 means none. It is set only after startMatching succeeds and
     * reset by cancelMatching.
     */
    private var matchId = 0L
    /**
     * Gender asked for in the peer and sent with startMatching; init replaces this default.
     */
    var gender: Gender = Gender.FEMALE

    val remainingFreeTimesLiveData: LiveData<Int> = MutableLiveData()
    val matchResultLiveData: LiveData<Resource<MediaService>> = MutableLiveData()
    val publicUserInfoLiveData: LiveData<UserInfo> = MutableLiveData()
    val currencyCostLiveData: LiveData<Pair<Currency, Int>> = MutableLiveData()

    private val callMatchHttpService by lazy {
        App.instance.networkService.createService(CallMatchRemoteService::class.java)
    }

    /**
     * Starts from the stored tipNewUser flag and is changed together with it in setPaidMatching.
     */
    private var paidMatching = CallMatchLocalService.tipNewUser

    private val matchResultListener = object : ProtocolNotify<MediaService> {
        override val uri: String = "MATCH_RESULT_NOTIFY"

        // A push whose id differs from the current matchId is ignored, for example one for a match
        // that was already cancelled.
        override fun shouldHandle(data: MediaService) = data.matchId == matchId

        override fun handle(data: MediaService) {
            handleMatchResult(data.matchId, Resource.Success(data))
        }
    }

    // Polls the server for the current match state
    private val queryRunnable by lazy {
        Runnable {
            queryMatching()
        }
    }

    private val timeoutRunnable by lazy {
        Runnable {
            // Reports a timeout failure for whichever match id is current when the delay ends.
            handleMatchResult(matchId, Resource.Failure(CommonTimeoutError()))
        }
    }

    init {
        gender = Gender.fromValue(CallMatchLocalService.selectGender)
        // With no stored choice, the default is the opposite of the user's own gender: a female
        // user gets MALE, and anyone else, including a missing profile, gets FEMALE.
        if (gender == Gender.NO_INIT) {
            gender = if (ProfileManager.getMyUserInfo()?.gender == Gender.FEMALE.gender) Gender.MALE else Gender.FEMALE
        }
        // Paired with removeListener in onCleared.
        getCallMatchManager().addListener(this)
    }

    override fun onRemainMatchTimesChanged(times: Int) {
        emit(remainingFreeTimesLiveData, times)
    }

    override fun onPublicUserInfo(userInfo: UserInfo) {
        emit(publicUserInfoLiveData, userInfo)
    }

    override fun onMatchReward(currency: Currency, notify: CallMatchRewardGiveNotify) {
        emit(currencyCostLiveData, Pair(currency, notify.currencyValue))
    }

    fun isPaidMatchingEnabled() = CallMatchLocalService.tipNewUser

    private fun handleMatchResult(matchId: Long, result: Resource<MediaService>) {
        Logger.logResult("tag_call_match", "handleMatchResult", result)
        // Drops stale results: after cancelMatching sets matchId to 0, a late poll answer for
        // match 42 stops here.
        if (this.matchId != matchId) return
        val success = result is Resource.Success
        val opUid = (result as? Resource.Success)?.data?.matchedUid
        val step = (result as? Resource.Success)?.data?.matchedPhase
        val type = (result as? Resource.Success)?.data?.matchType
        if (success) {
            // Runs on a new IO scope that is not tied to this view model, so the config request
            // continues even if the view model is cleared.
            CoroutineScope(Dispatcher.io()).launch {
                getCallMatchManager().getMatchConfig()
            }
        }
        // Stops the timeout, the poll and the push listener, so the channels that did not deliver
        // this result are shut down.
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance.networkService.unregisterNotify(matchResultListener)
        emit(matchResultLiveData, result)
        CallMatchStatEvent(CallMatchStatEvent.Action.FINISH).apply {
            id.withValue(matchId)
            opGender.withValue(opGender.getValue())
            selfGender.withValue(ProfileManager.getMyUserInfo()?.gender ?: Gender.NO_INIT.gender)
            this.opUid.withValue(opUid)
            this.step.withValue(step)
            this.type.withValue(type)
            this.result.withValue(if (success) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            report()
        }
    }

    fun requestPublicUserInfo() {
        scope().launch {
            getCallMatchManager().publicUserInfo()
        }
    }

    private fun queryMatching() {
        scope().launch {
            // Takes a copy before the suspending call. The check after it discards the answer if
            // the match was cancelled or replaced meanwhile.
            val currentMatchId = matchId
            val resource = getCallMatchManager().checkMatching(currentMatchId)
            Logger.logResult("tag_call_match", "queryMatching", resource)
            if (currentMatchId != matchId) return@launch
            if (resource is Resource.Success) {
                val mediaService = resource.data.data
                if (mediaService == null) {
                    startQueryTimer()
                } else if (mediaService.matchedUid == 0L) {
                    startQueryTimer()
                } else {
                    handleMatchResult(currentMatchId, Resource.Success(mediaService))
                }
            } else if (resource is Resource.Failure) {
                // A failed poll is retried at the same interval; the timeout limits the total
                // wait.
                startQueryTimer()
            }
        }
    }

    private fun cancelQueryTimer() {
        cancelDelayed(queryRunnable)
    }

    private fun cancelTimeoutTimer() {
        cancelDelayed(timeoutRunnable)
    }

    fun setPaidMatching(paid: Boolean) {
        this.paidMatching = paid
        CallMatchLocalService.tipNewUser = paid
    }

    fun startMatching(paid: Boolean): LiveData<Resource<Any>> {
        val liveData = MutableLiveData2<Resource<Any>>()
        scope().launch {
            val resource = getCallMatchManager().startMatching(gender, paid)
            Logger.logResult("tag_call_match", "startMatching", resource)
            when (resource) {
                is Resource.Success -> {
                    CallMatchStatEvent(CallMatchStatEvent.Action.START).apply {
                        id.withValue(resource.data)
                        opGender.withValue(opGender.getValue())
                        selfGender.withValue(ProfileManager.getMyUserInfo()?.gender ?: Gender.NO_INIT.gender)
                        pay.withValue(paid)
                        report()
                    }
                    // The id is stored before the listener is registered and the timers start, so
                    // shouldHandle and queryMatching compare against the new match. Each timer is
                    // cancelled before it is posted so no runnable from a previous match is left
                    // queued.
                    matchId = resource.data
                    App.instance.networkService.registerNotify(matchResultListener)
                    cancelQueryTimer()
                    startQueryTimer()
                    cancelTimeoutTimer()
                    startTimeoutTimer()
                }

                is Resource.Failure -> {
                }
            }
            // Emits both success and failure to a fresh LiveData made for this call; failures
            // change no state.
            emit(liveData, resource)
        }
        return liveData
    }

    private fun startQueryTimer() {
        val interval = getCallMatchManager().getMatchDuration()
        // The duration is in seconds; for example 3 posts the poll after 3000 ms. A value of 0
        // turns polling off.
        if (interval == 0L) return
        postDelayed(queryRunnable, interval * 1000)
    }

    private fun startTimeoutTimer() {
        val timeout = getCallMatchManager().getMatchTimeout()
        // A timeout of 0 posts no timer, so only a push or a poll can end the match.
        if (timeout == 0L) return
        postDelayed(timeoutRunnable, timeout * 1000)
    }

    override fun isMatchEnabled() = CallMatchLocalService.showMatchOrder

    override fun setMatchEnabled(enabled: Boolean) {
        CallMatchLocalService.showMatchOrder = enabled
    }

    fun cancelMatching() {
        // With no active match this returns at once, so repeated calls are harmless.
        if (matchId <= 0) return
        val cancelledMatchId = matchId
        // Cleared before the asynchronous cancel request, so a poll or result already in flight
        // fails the id check and emits nothing.
        matchId = 0L
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance.networkService.unregisterNotify(matchResultListener)
        // The server cancel request uses the captured id on a scope outside the view model.
        CoroutineScope(Dispatcher.io()).launch {
            val resource = getCallMatchManager().cancelMatching(cancelledMatchId)
            Logger.logResult("tag_call_match", "cancelMatching", resource)
        }
    }

    fun getMatchLimit() = getCallMatchManager().getRemainMatchTimes()

    fun getFreeMatchTimes() = getCallMatchManager().getMatchRewardCount()

    fun getMatchTimeoutSeconds() = getCallMatchManager().getMatchTimeout()

    fun updateGender(gender: Gender) {
        this.gender = gender
        CallMatchLocalService.selectGender = gender.gender
    }

    fun requestRemainFreeMatchTimes() {
        scope().launch {
            getCallMatchManager().getMatchConfig()
        }
    }

    fun getCallLabelsAndTopics(peerUid: Long): LiveData<Resource<CallLabelsAndTopics>> {
        val liveData = MutableLiveData2<Resource<CallLabelsAndTopics>>()
        scope().launch {
            val rsp = callMatchHttpService.getCallLabelsAndTopics(CallLabelsRequest(peerUid))
            Logger.logResult("tag_call_match", "getCallLabelsAndTopics, peerUid:$peerUid", rsp)
            val result = when (rsp) {
                is Resource.Success -> {
                    val data = rsp.data.data
                    // A success without a payload is turned into a CommonDataNullError failure, so
                    // observers receive Success only with non-null data.
                    if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                }

                is Resource.Failure -> rsp
            }
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Stops the timers and the push listener as handleMatchResult does and detaches from the
     * manager. No cancel request is sent to the server here.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimeoutTimer()
        cancelQueryTimer()
        App.instance.networkService.unregisterNotify(matchResultListener)
        getCallMatchManager().removeListener(this)
    }
}
