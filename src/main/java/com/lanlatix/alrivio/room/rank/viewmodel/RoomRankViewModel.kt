/*
 * Loads a room's contribution total and its ranked member lists over HTTP and publishes them
 * through LiveData. The total arrives two ways: fetchRoomContribute pulls it, and a pushed
 * notification listener delivers updates. Both write the same LiveData, and pushed updates count
 * only for the current room. Each rank list result is paired with the RoomRankType that requested
 * it, so one LiveData can serve several tabs. The listener is registered in init and unregistered
 * in onCleared, so it lives exactly as long as the view model.
 */
package com.lanlatix.alrivio.room.rank.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import app.settings.Result2 as Rlt
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.rank.data.ContributeUpdate
import com.lanlatix.alrivio.room.rank.data.RoomRankItem
import com.lanlatix.alrivio.room.rank.data.RoomRankParam
import com.lanlatix.alrivio.room.rank.data.RoomRankRequest
import com.lanlatix.alrivio.room.rank.data.RoomRankType
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import http.RoomRankHttpService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class RoomRankViewModel : BaseViewModel() {
    companion object {
        /**
         * The time value is sent as the request's timePeriod.
         */
        enum class BoardTime(val time: Int) {
            DAILY(0), // 日榜
            WEEKLY(1) // 周榜
        }
    }

    /**
     * The HTTP service is created on first use rather than when the view model is constructed.
     */
    private val roomRankHttpServiceLazy = lazy {
        App.instance.networkService.createService(RoomRankHttpService::class.java)
    }

    private val roomRankHttpService get() = roomRankHttpServiceLazy.value

    private val _contributeLiveData = MutableLiveData<Long>()
    val contributeLiveData: LiveData<Long> get() = _contributeLiveData

    /**
     * Pairing the type with the result lets an observer tell which tab a reply belongs to, even
     * when replies for different tabs arrive out of order.
     */
    private val _rankListLiveData = MutableLiveData<Pair<RoomRankType, Rlt<List<RoomRankItem>>>>()
    val rankListLiveData: LiveData<Pair<RoomRankType, Rlt<List<RoomRankItem>>>> get() = _rankListLiveData

    private val contributeUpdateListener = object : ProtocolNotify<ContributeUpdate> {
        override val uri: String = "ROOM_CONTRIBUTE_UPDATE_NOTIFY"

        // Updates for any room other than the one currently joined are dropped before handle runs.
        override fun shouldHandle(data: ContributeUpdate): Boolean {
            return getRoomService().getJoinController().currentRoomId == data.roomId
        }

        override fun handle(data: ContributeUpdate) {
            // The room is checked again on receipt because the current room can change between
            // shouldHandle and handle.
            if (getRoomService().getJoinController().currentRoomId == data.roomId) {
                emit2(contributeLiveData, data.contribute)
            }
        }
    }

    init {
        App.instance.networkService.registerNotify(contributeUpdateListener)
    }

    fun fetchRoomContribute() {
        scope().launch {
            // If the room id cannot be resolved, the fetch ends without emitting, so observers
            // keep the last total.
            val roomId = when (val res = getRoomService().getJoinController().fetchRoomId()) {
                is Rlt.Failure -> {
                    return@launch
                }
                is Rlt.Success -> {
                    res.data
                }
            }
            // This always asks for the weekly board with userOnly set, and only the contribute
            // field of the reply is used.
            val res = roomRankHttpService.fetch(
                RoomRankRequest(
                    RoomRankParam(
                        belongType = 2,
                        rankType = 3,
                        timePeriod = BoardTime.WEEKLY.time,
                        rdsId = roomId
                    ),
                    userOnly = true
                )
            )
            if (res is Rlt.Failure) {
                return@launch
            }
            // A success with a null payload also ends without emitting.
            val roomRankRes = (res as Rlt.Success).data.data ?: return@launch
            emit2(contributeLiveData, roomRankRes.contribute)
        }
    }

    fun loadRoomRankList(type: RoomRankType) {
        scope().launch {
            val roomId = when (val res = getRoomService().getJoinController().fetchRoomId()) {
                is Rlt.Failure -> {
                    // The failure is forwarded tagged with its type, so the requesting tab can
                    // show an error.
                    emit2(rankListLiveData, type to res)
                    return@launch
                }
                is Rlt.Success -> {
                    res.data
                }
            }
            // The day is sent as yyyyMMdd, formatted with Locale.ENGLISH so the digits stay ASCII.
            // TODAY and THIS_WEEK both send the current date, while YESTERDAY and LAST_WEEK step
            // back 1 and 7 days. Calendar rolls over month and year boundaries, so stepping back
            // from the first of a month yields the previous month's last day.
            val day: String = when(type) {
                RoomRankType.THIS_WEEK -> {
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                }
                RoomRankType.LAST_WEEK -> {
                    val oneWeekAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        add(Calendar.DAY_OF_YEAR, -7)
                    }.timeInMillis
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(oneWeekAgo))
                }
                RoomRankType.TODAY -> {
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                }
                RoomRankType.YESTERDAY -> {
                    val yesterday = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                        add(Calendar.DAY_OF_YEAR, -1)
                    }.timeInMillis
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(yesterday))
                }
            }
            val res = roomRankHttpService.fetch(RoomRankRequest(
                RoomRankParam(
                    belongType = 2,
                    rankType = 3,
                    timePeriod = if (type.isDaily()) { BoardTime.DAILY.time } else { BoardTime.WEEKLY.time },
                    rdsId = roomId
                ),
                day = day,
                userOnly = false
            ))
            if (res is Rlt.Success) {
                val rankList = res.data.data?.list
                if (rankList != null) {
                    // Ranks are assigned in place, 1-based in server order; a list of three items
                    // gets ranks 1, 2 and 3.
                    rankList.forEachIndexed { index, roomRankItem ->
                        roomRankItem.rank = index + 1
                    }
                    emit2(rankListLiveData, type to Rlt.Success(rankList))
                } else {
                    // A missing list becomes a failure so the tab is not left waiting, while an
                    // empty list still counts as success.
                    emit2(rankListLiveData, type to Rlt.Failure(CommonDataNullError()))
                }
            } else if (res is Rlt.Failure) {
                emit2(rankListLiveData, type to res)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops pushed updates from reaching a cleared view model.
        App.instance.networkService.unregisterNotify(contributeUpdateListener)
    }
}
