/*
 * Bridges the shared mic charm PK manager to the UI: it registers as the manager's listener on
 * creation and relays state changes, diamond totals and final results into LiveData streams.
 * Commands for start, close, info and results run in viewModelScope and each returns a fresh
 * LiveData that receives a single outcome; every command except close resolves the current room id
 * first. A one-second runnable reschedules itself to publish the remaining countdown until it
 * reaches zero. Arriving results stop the timer, and clearing the view model both stops it and
 * unregisters the listener.
 */
package com.lanlatix.alrivio.game.miccharmpk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.game.data.MicCharmPKResult
import com.lanlatix.alrivio.game.miccharmpk.manager.micCharmPKManager
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2
import com.lanlatix.alrivio.room.RoomManager
import pkdata.CharmPKStateEvent
import pklistener.MicCharmPKListener
import app.settings.Result2 as Resource2
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MicCharmPKViewModel : BaseViewModel(), MicCharmPKViewModel2, MicCharmPKListener {
    private val _infoData = EventLiveDataImpl<CharmPKStateEvent>()

    override val infoData: EventLiveData<CharmPKStateEvent>
        get() = _infoData

    override val userDiamondsData: EventLiveData<Map<Long, Long>> =
        EventLiveDataImpl()

    override val countDownData: LiveData<Long> = MutableLiveData<Long>()

    /**
     * 结果数据
     */
    override val resultsData: EventLiveData<java.util.ArrayList<MicCharmPKResult>> =
        EventLiveDataImpl()

    // Publishes the remaining time and schedules the next tick while time is left.
    val countDownTimerRunnable: Runnable by lazy {
        // Because the value is lazy, the same Runnable instance is both posted and removed, so
        // removeCallbacks in stopCountDownTimer matches the queued tick.
        Runnable {
            val countDown = micCharmPKManager.remainingCountDown()
            updateLiveData(countDownData, countDown)
            // With 2 remaining, the chain publishes 2 and then 1, then 0 a second later, and stops
            // without scheduling another tick.
            if (countDown > 0) {
                postCountDownTick()
            }
        }
    }

    init {
        micCharmPKManager.addListener(this)
        // A view model created while a round is already running starts ticking at once instead of
        // waiting for the next state change.
        if (micCharmPKManager.isMicCharmPKActive()) {
            refreshCountDown()
        }
    }

    override fun isMicCharmPKActive(): Boolean {
        return micCharmPKManager.isMicCharmPKActive()
    }

    override fun getMicCharmPKInfo(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        viewModelScope.launch {
            val currentRoomId = RoomManager.getRoomIdResult()
            // A failed room id lookup is passed straight to the caller and the manager is not
            // contacted. The cast below assumes the only other outcome is Success carrying a Long.
            if (currentRoomId is Resource2.Failure) {
                updateLiveData(liveData, currentRoomId)
                return@launch
            }
            val roomId = (currentRoomId as Resource2.Success<Long>).data
            val resource = micCharmPKManager.fetchMicCharmPKInfo(roomId)
            updateLiveData(liveData, resource)
        }
        return liveData
    }

    override fun onMicCharmPKResults(results: ArrayList<MicCharmPKResult>) {
        // The timer is stopped before results are published, so the countdown stops updating once
        // the round has ended.
        stopCountDownTimer()
        updateLiveData(resultsData, results)
    }

    override fun onUserDiamondsUpdated(userDiamonds: Map<Long, Long>) {
        updateLiveData(userDiamondsData, userDiamonds)
    }

    override fun getUserDiamonds(uid: Long): LiveData<Long> {
        // Holds a one-time snapshot from the manager; later diamond changes arrive only through
        // userDiamondsData.
        val liveData = MutableLiveData<Long>()
        updateLiveData(liveData, micCharmPKManager.getUserDiamonds(uid))
        return liveData
    }

    fun stopCountDownTimer() {
        removeCallbacks(countDownTimerRunnable)
    }

    override fun closeMicCharmPK(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        // Closing needs no room id, so the manager's result is forwarded as is.
        viewModelScope.launch {
            updateLiveData(liveData, micCharmPKManager.closeMicCharmPK())
        }
        return liveData
    }

    override fun getMicCharmPKResult(): LiveData<Resource2<java.util.ArrayList<MicCharmPKResult>>> {
        val liveData = MutableLiveData2<Resource2<java.util.ArrayList<MicCharmPKResult>>>()
        viewModelScope.launch {
            val currentRoomId = RoomManager.getRoomIdResult()
            if (currentRoomId is Resource2.Failure) {
                updateLiveData(liveData, currentRoomId)
                return@launch
            }
            val roomId = (currentRoomId as Resource2.Success<Long>).data
            val resource = micCharmPKManager.fetchMicCharmPKResults(roomId)
            updateLiveData(liveData, resource)
        }
        return liveData
    }

    fun postCountDownTick() {
        // One tick per 1000 ms, matching the countdown's one-second steps.
        postDelayed(countDownTimerRunnable, 1000)
    }

    fun refreshCountDown() {
        val countDown = micCharmPKManager.remainingCountDown()
        updateLiveData(countDownData, countDown)
        // A value of zero or less is still published so observers see the end, but no new tick is
        // scheduled.
        if (countDown <= 0) {
            return
        }
        // Any pending tick is removed before posting, so repeated refreshes on each info change
        // keep a single tick chain instead of stacking several.
        stopCountDownTimer()
        postCountDownTick()
    }

    override fun startMicCharmPK(duration: Long): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        viewModelScope.launch {
            val currentRoomId = RoomManager.getRoomIdResult()
            if (currentRoomId is Resource2.Failure) {
                updateLiveData(liveData, currentRoomId)
                return@launch
            }
            val roomId = (currentRoomId as Resource2.Success<Long>).data
            val resource = micCharmPKManager.startMicCharmPK(roomId, duration)
            updateLiveData(liveData, resource)
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the manager from calling back into a cleared view model, and
        // stopping the timer drops any queued tick.
        micCharmPKManager.removeListener(this)
        stopCountDownTimer()
    }

    override fun onMicCharmPKInfoChanged(info: CharmPKStateEvent) {
        updateLiveData(infoData, info)
        // Each state change re-reads the remaining time and restarts the tick chain from the new
        // value.
        refreshCountDown()
    }
}
