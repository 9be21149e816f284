/*
 * Leaves the audio channel with the given reason only when the member controller reports at most
 * one seat; for example, seatCount 1 leaves, while seatCount 2 returns without doing anything.
 */
package com.lanlatix.frame.room.controller.impl

import com.lanlatix.frame.room.data.LeaveChannelReason
import kotlinx.coroutines.CoroutineScope

/**
 * 尝试当前是房间内唯一成员则直接离开音频room
 */
internal class BaseJoinControllerTryLeaveChannelClosure2(
    private val controller: BaseJoinController<*>,
    private val reason: LeaveChannelReason
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val memberCount = controller.roomContext.getSelf().getMemberController().seatCount
        if (memberCount > 1L) return
        controller.leaveChannel(reason)
    }
}
