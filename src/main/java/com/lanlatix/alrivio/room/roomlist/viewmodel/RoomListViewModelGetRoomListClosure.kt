/*
 * Loads one page of rooms, adds optional entries to it and publishes the outcome through the view
 * model. Four async jobs start in the caller's scope: recharge banners, the chat-match entry, room
 * banner config strings and the room list. They are then awaited in turn. A failed list result is
 * emitted unchanged and ends the run; otherwise extra entries are spliced in only when
 * isAppendBanners holds. Output goes to roomItemResultLiveData paired with countryCode, or to
 * popularListLiveData when viewModel.isFollowType is set.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import android.util.Log
import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.room.roomlist.RoomBanner
import com.lanlatix.alrivio.room.roomlist.ChatMatchItem
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.settings.Result2 as Resource
import roomdata.LaunchParams
import roomdata.RoomListItem

internal class RoomListViewModelGetRoomListClosure(
    private val isRefresh: Boolean,
    private val countryCode: String,
    private val viewModel: RoomListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 如果是刷新流程，则获取Banner
        val isAppendBanners = isRefresh && countryCode.isEmpty() && !viewModel.isFollowType
        val bannerDeferred = scope.async(block = RoomListViewModelGetRoomListBannerDefClosure1x1(isAppendBanners))
        val chatMatchDeferred = scope.async(block = RoomListViewModelGetRoomListChatMatchDefClosure1x1())
        val roomBannerDeferred = scope.async { globalConfigManager.fetchConfigStrings(GlobalConfigType.GLOBAL_ROOM_BANNER) }
        // All four jobs start before the first await, so they run concurrently. The chat-match and
        // config jobs run even when isAppendBanners is false.
        val roomListDeferred = scope.async(
            block = RoomListViewModelGetRoomListListResultDefClosure1x1(viewModel, isRefresh, countryCode)
        )

        val rechargeBannersResult = bannerDeferred.await()
        val chatMatchBannerResult = chatMatchDeferred.await()
        val roomBannersResult = roomBannerDeferred.await()
        val roomListResult = roomListDeferred.await()

        // On failure the banner, chat-match and config results go unused.
        if (roomListResult is Resource.Failure) {
            if (!viewModel.isFollowType) {
                viewModel.emit2(viewModel.roomItemResultLiveData, countryCode to roomListResult)
            } else {
                viewModel.emit2(viewModel.popularListLiveData, roomListResult)
            }
            return
        }
        (roomListResult as Resource.Success).data.let { result ->
            val realResultList = mutableListOf<RoomListItem>()
            if (isAppendBanners) {
                realResultList.addAll(result.items)
                // 匹配入口最多插入到第8位
                if (chatMatchBannerResult is Resource.Success) {
                    // The index is min(8, size): with 20 items the entry lands at index 8, with 5
                    // items it is appended at index 5.
                    realResultList.add(minOf(8, result.items.size), ChatMatchItem(chatMatchBannerResult.data.banners))
                }
                if (!roomBannersResult.isNullOrEmpty()) {
                    val entranceList = roomBannersResult.mapNotNull { configValue ->
                        try {
                            // Each config string is parsed on its own; one that fails is logged
                            // and dropped, so the rest still get added.
                            gson.fromJson<RoomBanner>(configValue, object : TypeToken<RoomBanner>() {}.type)
                        } catch (e: Exception) {
                            Log.e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                    }
                    viewModel.appendEntrances(realResultList, entranceList)
                }

                if (rechargeBannersResult is Resource.Success) {
                    // A null map and a missing key both become an empty list, which skips
                    // insertion.
                    val bannerList = rechargeBannersResult.data?.get(BannerType.ROOM_LIST_SQUARE_ACTIVITY_BANNER).orEmpty()
                    if (bannerList.isNotEmpty()) {
                        viewModel.insertBanner(realResultList, bannerList)
                    }
                }
            } else {
                realResultList.addAll(result.items)
            }
            if (!viewModel.isFollowType) {
                viewModel.emit2(
                    viewModel.roomItemResultLiveData,
                    countryCode to Resource.Success(LaunchParams(cursor = result.cursor, items = realResultList))
                )
            } else {
                // This branch sends only the list; result.cursor is not passed on.
                viewModel.emit2(viewModel.popularListLiveData, Resource.Success(realResultList))
            }
        }
    }
}
