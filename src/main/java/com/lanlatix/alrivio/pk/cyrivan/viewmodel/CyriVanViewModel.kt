/*
 * Mirrors cyriVanManager into LiveData for the game PK screens. On creation it registers as a
 * listener and either shows the running PK at once or marks PK as disabled. The manager's
 * callbacks then drive the state: a start shows the info and sends the game and type events, score
 * changes are forwarded, and a finish stops the countdown, clears the info and sends the results.
 * Requests run in scope(), and each one posts to its own MutableLiveData2. onCleared unregisters
 * the listener.
 */
package com.lanlatix.alrivio.pk.cyrivan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.alrivio.pk.cyrivan.manager.CyriVanListener
import com.lanlatix.alrivio.pk.cyrivan.manager.cyriVanManager
import com.lanlatix.alrivio.pk.data.CyriVanResult
import com.lanlatix.alrivio.pk.data.CyriVanType
import com.lanlatix.alrivio.pk.data.PKType
import com.lanlatix.alrivio.pk.viewmodel.CyriVanViewModel2
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import cyrivan.data.CyriVanDetail
import cyrivan.data.CyriVanInfo
import event.GamePKEvent
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2

/**
 * The room's game PK for its screens: the running PK and its countdown, the seated users' scores,
 * starting and closing a PK, and the rankings when one ends.
 */
class CyriVanViewModel : BaseViewModel(), CyriVanViewModel2, CyriVanListener {

    override val cyriVanStateEvent: EventLiveData<CyriVanType> = EventLiveDataImpl()
    override val userCoinsEvent: EventLiveData<Map<Long, Long>> = EventLiveDataImpl()
    /**
     * This carries the same ArrayList that results sends, typed as Any.
     */
    override val cyriVanResultEvent: EventLiveData<Any> = EventLiveDataImpl()

    /**
     * True while a PK is shown. It is false at creation when none runs and again after a finish.
     */
    private val pkEnabled = MutableLiveData<Boolean>()
    private val pkStarted = EventLiveDataImpl<GamePKEvent>()
    /**
     * This holds the same info as pkInfo, but a finish does not clear it, so it keeps the last
     * PK's info.
     */
    private val userInfo = MutableLiveData<CyriVanInfo>()
    private val timeLeft = EventLiveDataImpl<Long>()
    /**
     * One holder is handed out both as an event and as LiveData.
     */
    private val results = EventLiveDataImpl<ArrayList<CyriVanResult>>()

    /** The running PK; null when none runs. */
    val pkInfo: LiveData<CyriVanInfo?> = MutableLiveData()

    /**
     * The Runnable is lazy so it can post itself again. With 1500 ms left it sends 1500 and
     * reposts; at 500 it sends 500 and reposts; at -500 it sends 0 and stops. So the last value
     * sent is always 0.
     */
    private val countDownRunnable: Runnable by lazy {
        Runnable {
            val left = cyriVanManager.getRemainingTime()
            timeLeft.send(left.coerceAtLeast(0L))
            if (left > 0) postDelayed(countDownRunnable, 1000)
        }
    }

    /**
     * This catches up with a PK that was already running before the view model existed, since no
     * start callback will come for it.
     */
    init {
        cyriVanManager.addListener(this)
        val info = cyriVanManager.getCurrentPkInfo()
        if (info != null) {
            showPkInfo(info)
        } else {
            updateLiveData(pkEnabled, false)
        }
    }

    /**
     * This is a snapshot of the score at call time, and later changes do not reach it; they arrive
     * through userCoinsEvent.
     */
    override fun getCoinsLiveData(uid: Long): LiveData<Long> = MutableLiveData(cyriVanManager.getScore(uid))

    override fun isCyriVanActive(): Boolean = cyriVanManager.isRunning()

    override fun refreshCyriVan() {
        // With no room there is nothing to fetch. The fetched state comes back only through the
        // listener callbacks.
        val roomId = RoomManager.getRoomId() ?: return
        scope().launch { cyriVanManager.fetchCyriVanInfo(roomId) }
    }

    override fun pkEnabledLiveData(): LiveData<Boolean> = pkEnabled

    override fun gameEvent(): EventLiveData<GamePKEvent> = pkStarted

    override fun userInfoLiveData(): LiveData<CyriVanInfo> = userInfo

    override fun timeLiveData(): EventLiveData<Long> = timeLeft

    override fun resultsEvent(): EventLiveData<ArrayList<CyriVanResult>> = results

    override fun resultsLiveData(): LiveData<ArrayList<CyriVanResult>> = results

    override fun closeLiveData(): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        // Each call sends its own close request. When no PK runs, the manager answers success
        // without a request.
        scope().launch { updateLiveData(liveData, cyriVanManager.closeCyriVan()) }
        return liveData
    }

    /** A new PK may be started by the room's owner or admins while none runs. */
    fun isPkAvailable(): Boolean = !cyriVanManager.isRunning() && RoomManager.canControlRoom()

    /** [duration] in milliseconds. */
    fun startCyriVan(duration: Long, pkType: Int): LiveData<Resource2<Any>> {
        val liveData = MutableLiveData2<Resource2<Any>>()
        scope().launch {
            // A failure to find the room is passed straight to the caller. On success the duration
            // goes on in milliseconds, and the manager turns it into seconds.
            when (val roomId = RoomManager.getRoomIdResult()) {
                is Resource2.Failure -> updateLiveData(liveData, roomId)
                is Resource2.Success -> updateLiveData(liveData, cyriVanManager.startCyriVan(roomId.data, duration, pkType))
            }
        }
        return liveData
    }

    /** The results of the last PK that ended in this room. */
    fun getCyriVanResult(): LiveData<Resource2<ArrayList<CyriVanResult>>> {
        val liveData = MutableLiveData2<Resource2<ArrayList<CyriVanResult>>>()
        // This is always a Success, filled at once from what the manager holds, and may be an
        // empty list.
        updateLiveData(liveData, Resource2.Success(cyriVanManager.getLastResults()))
        return liveData
    }

    fun getCyriVanDetail(pkGameId: String): LiveData<Resource2<List<CyriVanDetail>>> {
        val liveData = MutableLiveData2<Resource2<List<CyriVanDetail>>>()
        scope().launch { updateLiveData(liveData, cyriVanManager.fetchCyriVanDetail(pkGameId)) }
        return liveData
    }

    override fun onCyriVanStarted(info: CyriVanInfo) {
        showPkInfo(info)
        pkStarted.send(GamePKEvent(info.pkGameId))
        // The PK type is matched to CyriVanType by enum name. An unknown value, or a type with no
        // CyriVanType of the same name, sends no state event.
        val type = PKType.values().firstOrNull { it.value == info.pkType }
        CyriVanType.values().firstOrNull { it.name == type?.name }?.let { cyriVanStateEvent.send(it) }
    }

    override fun onCyriVanScoresChanged(scores: Map<Long, Long>) {
        userCoinsEvent.send(scores)
    }

    override fun onCyriVanFinished(results: ArrayList<CyriVanResult>) {
        // The countdown is stopped first, so no time ticks are sent after the results.
        removeCallbacks(countDownRunnable)
        updateLiveData(pkInfo, null)
        updateLiveData(pkEnabled, false)
        this.results.send(results)
        cyriVanResultEvent.send(results)
    }

    private fun showPkInfo(info: CyriVanInfo) {
        updateLiveData(pkInfo, info)
        updateLiveData(userInfo, info)
        updateLiveData(pkEnabled, true)
        // Removing before posting keeps repeated calls from running two countdown chains. The
        // delay of 0 sends the first tick at once.
        removeCallbacks(countDownRunnable)
        postDelayed(countDownRunnable, 0)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the manager would keep calling a view model that has already been cleared.
        cyriVanManager.removeListener(this)
        removeCallbacks(countDownRunnable)
    }
}
