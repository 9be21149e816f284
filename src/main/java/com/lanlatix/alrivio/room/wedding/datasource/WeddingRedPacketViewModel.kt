/*
 * Turns wedding red packet callbacks from the shared manager into event LiveData for the UI,
 * registering as a listener when constructed and unregistering in onCleared.
 * getWeddingRedPacketInfo loads a room's level table and coins, stores the table, and emits both
 * the info and a progress triple. onAddCoins reuses that stored table through calculateProgress,
 * so its progress figures depend on an earlier successful load. Results for a room other than
 * RoomManager's current room are dropped.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.EventLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.viewmodel.WeddingRedPacketEventCallback
import com.lanlatix.alrivio.room.wedding.data.cpWeddingRedPacketUrl
import kotlinx.coroutines.launch
import listener.WeddingRedPacketListener
import protocol.CpWeddingInfo
import protocol.RedPacketGrabEvent
import app.notify.WeddingRedPacketAddCoinsNotify
import protocol.WeddingRedPacketLevel
import app.settings.Result2 as Resource
import app.settings.Result2.Failure
import app.settings.Result2.Success

class WeddingRedPacketViewModel : BaseViewModel(), WeddingRedPacketEventCallback,
    WeddingRedPacketListener {

    /**
     * Level thresholds from the last accepted info load. While null, both bounds in
     * calculateProgress fall back to 0, so every progress value comes out as 1.
     */
    private var progressLevels: List<WeddingRedPacketLevel>? = null
    private val infoData: EventLiveData<CpWeddingInfo> = EventLiveDataImpl()
    /**
     * Each value is (level, coin value, progress fraction from calculateProgress).
     */
    private val progressData: EventLiveData<Triple<Int, Long, Float>> = EventLiveDataImpl()
    private val rewardData: EventLiveData<WeddingRedPacketRewardNotify> = EventLiveDataImpl()
    private val headlineData: EventLiveData<RedPacketGrabEvent> = EventLiveDataImpl()

    init {
        weddingRedPacketManager.addListener(this)
    }

    fun getInfoData(): EventLiveData<CpWeddingInfo> = infoData

    fun getProgressData(): EventLiveData<Triple<Int, Long, Float>> = progressData

    fun getRewardData(): EventLiveData<WeddingRedPacketRewardNotify> = rewardData

    override fun getHeadlineData(): EventLiveData<RedPacketGrabEvent> = headlineData

    override fun onReward(notify: WeddingRedPacketRewardNotify) {
        emit2(rewardData, notify)
    }

    override fun onUpgrade(notify: RedPacketGrabEvent) {
        emit2(getHeadlineData(), notify)
    }

    override fun onAddCoins(
        roomId: Long,
        notify: WeddingRedPacketAddCoinsNotify
    ) {
        // Nothing is emitted when there is no current room or the event is for a different room.
        val room = RoomManager.getRoomId() ?: return
        if (roomId == room) {
            val level = notify.currLevel
            val current = notify.currValue
            val progress = calculateProgress(level, current)
            emit2(progressData, Triple(level, current, progress))
        }
    }

    fun downloadRedPacketEffect(): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        scope().launch {
            val result = weddingRedPacketManager.downloadRedPacketEffect(cpWeddingRedPacketUrl)
            when (result) {
                is Success -> {
                    // A Success whose path has no file on disk is reported as a Failure carrying
                    // CommonDataNullError.
                    if (FileUtils.isFileExists(result.data)) {
                        emit2(liveData, result)
                    } else {
                        emit2(liveData, Failure(CommonDataNullError()))
                    }
                }
                is Failure -> {
                    emit2(liveData, result)
                }
            }
        }
        // Returned at once; the result is emitted later, when the coroutine finishes.
        return liveData
    }

    fun getWeddingRedPacketInfo(roomId: Long) {
        scope().launch {
            val result = weddingRedPacketManager.getCpWeddingInfo(roomId)
            // Failures are dropped, and the room check discards a reply that arrives after the
            // current room has changed.
            if (result is Success && roomId == RoomManager.getRoomId()) {
                // Stored before computing progress so that calculateProgress below uses this
                // room's table.
                progressLevels = result.data.levels
                emit2(getInfoData(), result.data)
                val level = result.data.level
                val now = result.data.coins
                val progress = calculateProgress(level, now)
                emit2(getProgressData(), Triple(level, now, progress))
            }
        }
    }

    // Share of the way from the previous level's threshold to this level's, capped at 1.
    private fun calculateProgress(level: Int, value: Long): Float {
        val levels = progressLevels
        val thisStart = levels?.firstOrNull { it.level == level - 1 }?.coins ?: 0L
        val thisEnd = levels?.firstOrNull { it.level == level }?.coins ?: 0L
        // Example: level 1 at 100 coins, level 2 at 300, and 250 coins at level 2 give (250 - 100)
        // / 200 = 0.75. A level missing from the table counts as 0, and a start not below the end
        // gives 1.
        return if (thisStart >= thisEnd) 1f else {
            // Values below the start are raised to it, so the result is never negative.
            val preValue = value.coerceAtLeast(thisStart)
            ((preValue - thisStart * 1.0f) / (thisEnd - thisStart)).coerceAtMost(1f)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the shared manager from calling back into this cleared view model.
        weddingRedPacketManager.removeListener(this)
    }
}
