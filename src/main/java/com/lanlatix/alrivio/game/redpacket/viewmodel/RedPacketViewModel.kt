/*
 * Bridges the red packet manager to the UI through LiveData streams. It registers itself as a
 * manager listener when created and turns manager callbacks (queue pushes, grab notifications,
 * grab dialog results) into emissions on shared streams. The manager's fetch, grab and send calls
 * run in coroutines started from scope(). Room packets, grab records and history each have one
 * long-lived stream that every call of the matching fetch method writes to, while grabbing and
 * sending return a new LiveData per call. Grab and send failures pass through mapRedPacketError;
 * the other fetch failures are forwarded as received.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import app.room.game.RedPacketRepository as RedPacketViewModelBase
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import app.game.mapRedPacketError
import app.game.RedPacketGrabNotify as RedPacketNotify
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import listener.RedPacketListener
import kotlinx.coroutines.launch

/**
 * Acts as both the repository implementation and the manager's listener, so the observe* overrides
 * and the get*LiveData getters hand out the same fields.
 */
class RedPacketViewModel : BaseViewModel(), RedPacketViewModelBase, RedPacketListener {
    /**
     * Filled only by onRedPacketQueue pushes from the manager, unlike roomPacketsResult, which is
     * filled by explicit pulls in pullRoomRedPacketQueue.
     */
    private val packetList: LiveData<List<RedPacketInfo>> = MutableLiveData()
    /**
     * Pairs the red packet id with the dismissal result so observers can tell which dialog closed.
     */
    private val grabDialogDismiss: LiveData<Pair<String, GrabDialogDismissResult>> = MutableLiveData()
    private val roomPacketsResult: LiveData<Resource<List<RedPacketInfo>>> = MutableLiveData()
    private val grabRecordsResult: LiveData<Resource<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> = MutableLiveData()
    private val notifyData: LiveData<RedPacketNotify> = MutableLiveData()
    private val historyResult: LiveData<Resource<List<RedPacketHistoryRecord>>> = MutableLiveData()

    /**
     * Registration here is paired with removeListener in onCleared, so the manager drops this
     * listener once the view model is cleared.
     */
    init {
        redPacketManager().addListener(this)
    }

    override fun observeGrabDismiss() = grabDialogDismiss

    override fun observeRedPacketStatus() = notifyData

    override fun observeRedPacketList() = roomPacketsResult

    override fun redPackets() = packetList

    override fun requestGrab(packetId: Long) = pullRoomRedPacketQueue(packetId)

    fun getGrabDialogDismissLiveData(): LiveData<Pair<String, GrabDialogDismissResult>> {
        return grabDialogDismiss
    }

    /**
     * Manager callback; every result is relayed onto the one shared dismiss stream without
     * filtering by red packet id.
     */
    override fun onGrabDialogDismissResult(redPacketId: String, grabDialogDismissResult: GrabDialogDismissResult) {
        emit(getGrabDialogDismissLiveData(), Pair(redPacketId, grabDialogDismissResult))
    }

    override fun onRedPacketGrab(notify: RedPacketNotify) {
        emit(getNotifyLiveData(), notify)
    }

    fun getNotifyLiveData(): LiveData<RedPacketNotify> {
        return notifyData
    }

    fun getRoomPacketsLiveData(): LiveData<Resource<List<RedPacketInfo>>> {
        return roomPacketsResult
    }

    // 获取该房间此红包抢到的人的信息
    fun getRedPacketGrabRecords(roomId: Long, redPacketId: String) {
        scope().launch {
            when (val result = redPacketManager().fetchRedPacketInfo(roomId, redPacketId)) {
                is Resource.Success -> {
                    // The packet info and its records must both be present; a Success whose
                    // payload lacks either one becomes a Failure carrying an empty ErrorInfo.
                    val info = result.data.data?.info
                    val records = result.data.data?.records
                    if (info == null || records == null) {
                        // Failures here go to the grab records stream, so observers of grab
                        // records learn when the load fails.
                        emit(getGrabRecordsLiveData(), Resource.Failure(ErrorInfo()))
                        return@launch
                    }
                    emit(getGrabRecordsLiveData(), Resource.Success(Pair(info, records)))
                }

                is Resource.Failure -> {
                    // Request failures are forwarded unchanged, without mapRedPacketError.
                    emit(getGrabRecordsLiveData(), result)
                }
            }
        }
    }

    // 获取红包历史记录
    fun getRedPacketHistory(roomId: Long) {
        scope().launch {
            // Only page 1 is requested, with HISTORY_PAGE_SIZE (50) as the page size; no later
            // pages are fetched here.
            when (val result = redPacketManager().fetchRedPacketRecords(roomId, 1, HISTORY_PAGE_SIZE)) {
                is Resource.Success -> {
                    // A missing payload becomes an empty list, so observers get a Success with no
                    // items rather than a Failure.
                    val list = result.data.data?.records ?: emptyList()
                    list.forEach {
                        // Each record is stamped with the requested room id before emitting,
                        // overwriting whatever value it carried.
                        it.roomId = roomId
                    }
                    emit(getRedPacketHistoryLiveData(), Resource.Success(list))
                }

                is Resource.Failure -> {
                    emit(getRedPacketHistoryLiveData(), result)
                }
            }
        }
    }

    fun getRedPacketHistoryLiveData(): LiveData<Resource<List<RedPacketHistoryRecord>>> {
        return historyResult
    }

    fun getGrabRecordsLiveData(): LiveData<Resource<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> {
        return grabRecordsResult
    }

    fun pullRoomRedPacketQueue(roomId: Long) {
        scope().launch {
            when (val result = redPacketManager().fetchRedPacketStatus(roomId)) {
                is Resource.Success -> {
                    val list = result.data.data?.packets ?: emptyList()
                    val cached = redPacketManager().loadCachedRedPacket()
                    // If a packet is cached locally, the first pulled packet with the same id
                    // takes its isMeOpen flag. For example, cached id "a" with isMeOpen true and
                    // pulled ids "a" and "b" leaves "a" marked open and "b" untouched; with no
                    // match the list is emitted as pulled.
                    if (cached != null) {
                        // carry the local opened state over to the freshly pulled packet
                        val cur = list.firstOrNull {
                            it.redPacketId == cached.redPacketId
                        }
                        cur?.isMeOpen = cached.isMeOpen
                    }
                    emit(getRoomPacketsLiveData(), Resource.Success(list))
                }

                is Resource.Failure -> {
                    emit(getRoomPacketsLiveData(), result)
                }
            }
        }
    }

    /**
     * Each call returns its own LiveData, so the caller must observe the returned object; the
     * outcome is not written to any shared stream.
     */
    fun grabRedPacket(redPacketId: String, roomId: Long): LiveData<Resource<RedPacketGrabRecord>> {
        val liveData = MutableLiveData2<Resource<RedPacketGrabRecord>>()
        scope().launch {
            when (val result = redPacketManager().grabRedPacket(redPacketId, roomId)) {
                is Resource.Success -> {
                    emit(liveData, Resource.Success(result.data.data!!.record!!))
                }

                is Resource.Failure -> {
                    // Errors are translated through mapRedPacketError before reaching the UI.
                    emit(liveData, Resource.Failure(mapRedPacketError(result.error)))
                }
            }
        }
        return liveData
    }

    fun sendRedPacket(roomId: Long, coinValue: Int, grabNum: Int): LiveData<Resource<String>> {
        val liveData = MutableLiveData2<Resource<String>>()
        // 检查是否余额不足
        val totalValue = coinValue
        val coin = WalletModule.getBalance(Currency.Coin)
        if (coin < totalValue) {
            emit(liveData, Resource.Failure(CurrencyNotSufficientError()))
            return liveData
        }

        scope().launch {
            when (val result = redPacketManager().submitRedPacket(roomId, coinValue, grabNum)) {
                is Resource.Success -> {
                    // Success carries only the new red packet id.
                    emit(liveData, Resource.Success(result.data.data!!.redPacketId))
                }

                is Resource.Failure -> {
                    emit(liveData, Resource.Failure(mapRedPacketError(result.error)))
                }
            }
        }
        return liveData
    }

    /**
     * Manager push of the current queue, forwarded unchanged to packetList.
     */
    override fun onRedPacketQueue(packetList: List<RedPacketInfo>) {
        emit(getPacketListLiveData(), packetList)
    }

    fun getPacketListLiveData(): LiveData<List<RedPacketInfo>> {
        return packetList
    }

    /**
     * Unregisters the listener added in init.
     */
    override fun onCleared() {
        super.onCleared()
        redPacketManager().removeListener(this)
    }

    companion object {
        private const val HISTORY_PAGE_SIZE = 50
    }
}
