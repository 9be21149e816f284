/*
 * A suspend CoroutineScope receiver function that, when run, passes its stored request to the join
 * controller's leaveRoom.
 */
package com.lanlatix.alrivio.room.viewmodel

import kotlinx.coroutines.CoroutineScope
import roomflow.MediaService

// Leaves the room with the given request
internal class RoomFlowViewModelTryLeaveRoomClosure(
    private val viewModel: RoomFlowViewModel,
    private val leaveRoomReq: MediaService
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.joinController.leaveRoom(leaveRoomReq)
    }
}
