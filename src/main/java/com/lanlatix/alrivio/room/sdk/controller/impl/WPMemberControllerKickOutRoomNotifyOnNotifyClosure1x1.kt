/*
 * Reacts to a kick-out push by leaving the room with the kick-out reason and passing the push's
 * reason to every listener.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.LeaveRoomReason
import kotlinx.coroutines.CoroutineScope
import roomproto.KickOutNotify

internal class WPMemberControllerKickOutRoomNotifyOnNotifyClosure1x1(
    private val controller: WPMemberController,
    private val data: KickOutNotify
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.ctx.getSelf().getJoinController().tryLeaveRoom(LeaveRoomReason.KICK_OUT, false)
        // Runs only after tryLeaveRoom returns, so listeners are told second.
        controller.listeners.forEachItem { it.onKickedOutRoom(data.reason) }
    }
}
