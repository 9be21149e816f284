package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import kotlinx.coroutines.CoroutineScope
import room.model.OnlineInfo
import roomproto.MemberData
import roomproto.RoomMemberConverter

internal class WPMemberControllerHandleMemberOnlineInfoClosure(
    private val memberOnlineInfo: OnlineInfo,
    private val controller: WPMemberController,
    private val ownerInfo: MemberData?,
    private val token: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A push for another room than the one stored is dropped, so a late push of the room left
        // changes nothing.
        if (controller.roomId != 0L && memberOnlineInfo.roomId != controller.roomId) return
        ownerInfo?.let { info ->
            // 更新房主成员信息
            RoomMemberConverter.toRoomMember(info)?.let {
                controller.updateMember(it)
            }
        }
        controller.roomId = memberOnlineInfo.roomId
        controller.memberCount = memberOnlineInfo.memberCount
        // More than one member online joins the channel with the given token; at one or zero the
        // channel is left.
        val joinController = controller.ctx.getSelf().getJoinController()
        if (controller.memberCount > 1L) {
            joinController.joinChannel(JoinChannelReason.ON_LINE_MEMBER_GT_1, token)
        } else {
            joinController.tryLeaveChannel(LeaveChannelReason.ON_LINE_MEMBER_LE_1)
        }
        controller.notifyMemberCountChanged(controller.memberCount)
        // 房间在线上报
        if (memberOnlineInfo.roomId == joinController.currentRoomId) {
            RoomDurationReporter.memberChange(controller.memberCount)
        }
    }
}
