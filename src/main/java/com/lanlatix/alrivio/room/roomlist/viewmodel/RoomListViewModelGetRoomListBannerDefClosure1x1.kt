/*
 * Supplies the room-list square activity banners as a suspending block for async. Only the first
 * page fetches them; later pages get an immediate success holding an empty EnumMap, so callers
 * handle every page the same way.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import app.banner3.BannerInfo
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import java.util.EnumMap

internal class RoomListViewModelGetRoomListBannerDefClosure1x1(
    val firstPage: Boolean,
) : suspend (CoroutineScope) -> Resource<EnumMap<BannerType, List<BannerInfo>>?> {

    override suspend fun invoke(scope: CoroutineScope): Resource<EnumMap<BannerType, List<BannerInfo>>?> {
        return if (firstPage) {
            OperationModule.loadBannersByType(listOf(BannerType.ROOM_LIST_SQUARE_ACTIVITY_BANNER))
        } else {
            Resource.Success(EnumMap(BannerType::class.java))
        }
    }
}
