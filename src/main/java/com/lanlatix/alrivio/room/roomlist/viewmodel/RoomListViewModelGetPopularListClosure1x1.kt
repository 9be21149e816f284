/*
 * Fetches the first page of 20 rooms for the view model's current list type, as a suspend function
 * taking a coroutine scope.
 */
package com.lanlatix.alrivio.room.roomlist.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.socket.Response
import roomdata.RoomListResult
import app.settings.Result2 as Resource

internal class RoomListViewModelGetPopularListClosure1x1(
    private val viewModel: RoomListViewModel
) : suspend (CoroutineScope) -> Resource<Response<RoomListResult>> {

    override suspend fun invoke(scope: CoroutineScope): Resource<Response<RoomListResult>> {
        // Page 0 is fixed, so this always reads the first page and never touches pageIndex.
        return viewModel.roomHttpService.fetchRoomList(viewModel.roomListType.value, 0, 20)
    }
}
