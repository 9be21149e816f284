/*
 * Suspend function object that leaves the last room asynchronously, passing on the request's room
 * id and reason plus the flag saying whether the UI leaves too.
 */
package com.lanlatix.frame.room.controller.impl

import kotlinx.coroutines.CoroutineScope
import room.model.LeaveRoomReq

internal class BaseJoinControllerTryLeaveRoomClosure2(
    private val controller: BaseJoinController<*>,
    private val req: LeaveRoomReq,
    private val leaveUI: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.leaveLastRoomAsync(req.roomId, req.reason, leaveUI)
    }
}
