/*
 * Suspending block for async that passes the refresh flag and country code to the view model's
 * getRoomItemList and returns its LaunchParams result as it is.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import roomdata.LaunchParams

internal class RoomListViewModelGetRoomListListResultDefClosure1x1(
    val viewModel: RoomListViewModel,
    val isRefresh: Boolean,
    val countryCode: String,
) : suspend (CoroutineScope) -> Resource<LaunchParams> {

    override suspend fun invoke(scope: CoroutineScope): Resource<LaunchParams> {
        return viewModel.getRoomItemList(isRefresh, countryCode)
    }
}
