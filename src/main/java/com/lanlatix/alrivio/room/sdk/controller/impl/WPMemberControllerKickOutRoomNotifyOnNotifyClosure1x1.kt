package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.LeaveRoomReason
import kotlinx.coroutines.CoroutineScope
import tg.KickOutData

internal class WPMemberControllerKickOutRoomNotifyOnNotifyClosure1x1(
    private val controller: WPMemberController,
    private val data: KickOutData
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Leaves the room first, then tells listeners the kick reason, so listeners run after the
        // leave call.
        controller.roomService.getRoomManager().getChannel().leaveRoom(LeaveRoomReason.KICK_OUT, false)
        controller.kickOutRoomListener.dispatch { it.onKickedOutRoom(data.getReason()) }
    }
}
