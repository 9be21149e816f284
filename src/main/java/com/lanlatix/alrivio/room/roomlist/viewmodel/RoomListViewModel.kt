/*
 * Loads pages of rooms from RoomHttpApi and publishes them, together with country lists and
 * hot-room lookups, through LiveData. getRoomItemList holds the paging state, pageIndex and
 * roomIdSet, across calls: a refresh resets both, each page advances pageIndex, and rooms already
 * returned since the last refresh are dropped. getRoomList and getPopularList hand their work to
 * closure classes launched in the view model's scope. appendEntrances and insertBanner add
 * entrance and banner items to a list, but only when the list type is Popular.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.RoomListType
import com.lanlatix.alrivio.room.roomlist.RoomBanner
import com.lanlatix.alrivio.room.roomlist.RoomEntranceItem
import com.lanlatix.alrivio.room.roomlist.RoomListEntrance
import com.lanlatix.alrivio.room.roomlist.RoomListUserBannersItem
import app.banner3.BannerInfo
import kotlinx.coroutines.launch
import room.model.RoomInfo
import roomdata.LaunchParams
import roomdata.RoomCardItem
import roomdata.RoomInfoListRequest
import roomdata.RoomListItem
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import app.settings.Result2.Failure
import app.settings.Result2.Success
import common.createLazy
import roomapi.RoomHttpApi

open class RoomListViewModel : BaseViewModel(), RoomListViewModel2 {

    /**
     * Page to request next; set to 0 on refresh, then to the server's nextPageIndex after each
     * fetch with non-null data.
     */
    internal var pageIndex = 0

    open val roomListType: RoomListType = RoomListType.Popular
    open val popularListLiveData: LiveData<Resource<List<RoomListItem>>> = MutableLiveData()
    open val roomListLiveData: LiveData<List<RoomListItem>> = MutableLiveData()
    open val roomItemResultLiveData: LiveData<Pair<String, Resource<LaunchParams>>> = MutableLiveData()

    open val countryCodeLiveData: LiveData<String> = MutableLiveData()
    open val countryListLiveData: LiveData<List<String>> = MutableLiveData()

    /**
     * Room ids returned since the last refresh, used to filter repeats across pages.
     */
    private val roomIdSet: MutableSet<Long> by createLazy(RoomListViewModelRoomIdSetClosure2)

    val entranceListLiveData = MutableLiveData<List<RoomListEntrance>>()
    internal var roomItems = listOf<BannerInfo>()

    internal var countryCodes = listOf("")

    open fun loadCountryList(countryList: List<String>) {
        // Puts an empty entry ahead of the given codes, so ["a", "b"] is emitted as ["", "a",
        // "b"].
        val countryCodes = mutableListOf("")
        countryCodes.addAll(countryList)
        emit2(countryListLiveData, countryCodes)
    }

    open fun selectCountry(countryCode: String) {
        emit2(countryCodeLiveData, countryCode)
    }

    // API
    internal val roomHttpService: RoomHttpApi by lazy(RoomListViewModelRoomHttpServiceClosure2)

    /**
     * Returns the LiveData at once and the value arrives later; a failure is emitted as a new
     * ErrorInfo, so the original error does not reach the observer.
     */
    override fun getTop1HotRoomId(): LiveData<Resource<Long>> {
        val result = MutableLiveData2<Resource<Long>>()
        scope().launch {
            val data = RoomModule.getTop1HotRoomId()
            when (data) {
                is Success -> emit2(result, data)
                is Failure -> emit2(result, Failure(ErrorInfo()))
            }
        }
        return result
    }

    open fun getRandomRoomId(): LiveData<Resource<Long>> {
        val result = MutableLiveData2<Resource<Long>>()
        scope().launch {
            val data = RoomModule.getRandomHotRoomId()
            when (data) {
                is Success -> emit2(result, data)
                is Failure -> emit2(result, Failure(ErrorInfo()))
            }
        }
        return result
    }

    /**
     * Captures the arguments and this view model in a closure, which runs inside the launched
     * coroutine.
     */
    override fun getRoomList(refresh: Boolean,  countryCode: String) {
        scope().launch(block = RoomListViewModelGetRoomListClosure(refresh, countryCode, this))
    }

    open fun getPopularList(refresh: Boolean) {
        scope().launch(block = RoomListViewModelGetPopularListClosure(refresh, this))
    }

    /**
     * Banners are inserted in list order, so an earlier insert shifts later positions; a position
     * past the end is clamped, e.g. position 10 on a 3-item list inserts at index 3.
     */
    internal fun appendEntrances(dataList: MutableList<RoomListItem>, entrances: List<RoomBanner>) {
        if (roomListType == RoomListType.Popular) {
            entrances.forEach { banner ->
                if (!banner.isHidden) { // front为隐藏的不展示出来
                    val index = banner.position.coerceAtMost(dataList.size)
                    dataList.add(index, RoomEntranceItem(banner))
                }
            }
        }
    }

    internal fun insertBanner(data: MutableList<RoomListItem>, itemBanners: List<BannerInfo>) {
        if (roomListType != RoomListType.Popular) {
            return
        }
        // Sizes above 4 insert at 4, sizes 0 to 2 append at the end, and sizes 3 or 4 insert at 2.
        val index = if (data.size > 4) {
            4
        } else if (data.size <= 2) {
            data.size
        } else {
            2
        }
        data.add(index, RoomListUserBannersItem(itemBanners))
    }

    internal val isFollowType: Boolean
        get() = roomListType == RoomListType.FOLLOW

    internal suspend fun getRoomItemList(
        refresh: Boolean,
        countryCode: String
    ): Resource<LaunchParams> {

        // Resetting both together makes a refresh start from page 0 and forget the ids seen on
        // earlier pages.
        if (refresh) {
            pageIndex = 0
            roomIdSet.clear()
        }

        val itemRes = roomHttpService.fetchRoomList(roomListType.value, pageIndex, 20, countryCode, withRoomInfo = true)
        val roomInfos = mutableListOf<RoomInfo>()
        // A failure is returned unchanged, and a success whose data is null becomes
        // CommonDataNullError.
        val data = when (itemRes) {
            is Success -> itemRes.data.data
            is Failure -> return itemRes
        } ?: return Failure(CommonDataNullError())
        // Paging advances here, before the fallback fetch below, so a failed fallback still moves
        // pageIndex forward.
        pageIndex = data.nextPageIndex
        if (data.roomInfos.isNotEmpty()) {
            roomInfos.addAll(data.roomInfos)
        } else {
            // 直接返回列表数据的信息不够时就需要调用房间详情接口获取更多的信息
            val roomInfoRequest = RoomInfoListRequest(cursor = data.cursor, areaFirst = true)
            // The fallback uses this page's cursor; if the response has no inner data, the page
            // has no rooms.
            val roomListRes = roomHttpService.fetchRoomInfoList(roomInfoRequest)
            when (roomListRes) {
                is Success -> {
                    roomInfos.addAll(roomListRes.data.data?.roomInfos ?: emptyList())
                }
                is Failure -> return roomListRes
            }
        }
        // Only ids from earlier pages are filtered; two rooms with the same id in one page both
        // pass, because the set is updated after this loop.
        val finalRoomInfos = mutableListOf<RoomInfo>()
        roomInfos.forEach {
            if (!roomIdSet.contains(it.roomId)) {
                finalRoomInfos.add(it)
            }
        }
        // Records every id on this page, including those just filtered out.
        roomIdSet.addAll( roomInfos.map { it.roomId })

        val countryCodes = data.countryCodes ?: emptyList()
        // Country codes fall back to an empty list, and the cursor from the list response is
        // passed through.
        return Success(LaunchParams(countryCodes, finalRoomInfos.map { RoomCardItem(it) }, data.cursor))
    }

    companion object {

    }

}
