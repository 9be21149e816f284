/*
 * Builds the popular room list: up to five loads run concurrently, then their results are merged
 * into view model state and list items. The country list loads only when countryListForceNet is
 * true. Every deferred is awaited before any state changes, so the list is built once from a
 * complete set of results. Banners and country codes are stored on the view model and read back
 * from it, so a failed or skipped load keeps the earlier value.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import com.lanlatix.alrivio.module.eldevia.EldeViaModule as EldeViaManager
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.room.roomlist.CountryRoomListItem
import com.lanlatix.alrivio.room.roomlist.RoomListBannerSection
import com.lanlatix.alrivio.room.roomlist.RoomListEntrance
import com.lanlatix.alrivio.room.roomlist.RoomListEntranceItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import roomdata.RoomListItem
import app.settings.Result2 as Resource

internal class RoomListViewModelGetPopularListClosure(
    val countryListForceNet: Boolean,
    val viewModel: RoomListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topBannerDef =
            scope.async { OperationModule.loadBannersByType(listOf(BannerType.HOME_TOP_BANNER)) }
        val callMatchShowDef = scope.async(block = RoomListViewModelGetPopularListCallMatchShowDefClosure1x1())
        val eldeViaEntranceShowDef = scope.async { EldeViaManager.isEldeViaEntranceShow() }
        // Null when not forced, so the await below yields null and the stored country codes stay
        // as they are.
        val countryListDef = if (countryListForceNet) {
            scope.async(block = RoomListViewModelGetPopularListClosure1x1(viewModel))
        } else {
            null
        }
        val liteEntranceDef = scope.async(block = RoomListViewModelGetPopularListLiteEntranceDefClosure1x1())
        val topBannerResult = topBannerDef.await()
        val callMatchShow = callMatchShowDef.await()
        val eldeViaEntranceShow = eldeViaEntranceShowDef.await()
        val countryListResult = countryListDef?.await()
        val liteEntranceShow = liteEntranceDef.await()
        val items = mutableListOf<RoomListItem>()

        if (topBannerResult is Resource.Success) {
            // A success whose map is null or lacks the top banner key clears the stored banners to
            // an empty list.
            val topBannerData = topBannerResult.data?.get(BannerType.HOME_TOP_BANNER) ?: emptyList()
            viewModel.roomItems = topBannerData
        }

        if (countryListResult is Resource.Success) {
            // An empty code goes first, followed by the fetched country codes.
            viewModel.countryCodes = mutableListOf("").apply {
                addAll(countryListResult.data.data?.countryCodes ?: emptyList())
            }
        }

        if (viewModel.roomItems.isNotEmpty()) {
            items.add(RoomListBannerSection(viewModel.roomItems))
        }

        val squareEntrances = mutableListOf<RoomListEntrance>()

        // Rank is always present; the other three need liteEntranceShow, and two of them also need
        // their own flag. Example: lite true, call match false, EldeVia true gives RANK, MIC_GRAB,
        // PARTY_SQUARE; lite false gives only RANK.
        squareEntrances.add(RoomListEntrance.RANK)

        if (liteEntranceShow && callMatchShow) {
            squareEntrances.add(RoomListEntrance.CALL_MATCH)
        }

        if (liteEntranceShow && eldeViaEntranceShow) {
            squareEntrances.add(RoomListEntrance.MIC_GRAB)
        }

        if (liteEntranceShow) {
            squareEntrances.add(RoomListEntrance.PARTY_SQUARE)
        }

        items.add(RoomListEntranceItem(
            entrances = squareEntrances,
        ))

        // The country row is added whatever the country load did, using the codes currently
        // stored.
        items.add(
            CountryRoomListItem(
                countries = viewModel.countryCodes
            )
        )

        // The entrance list is emitted before the full item list; the same list object also backs
        // the entrance item.
        viewModel.emit2(viewModel.entranceListLiveData, squareEntrances)
        viewModel.emit2(viewModel.roomListLiveData, items)
    }
}
