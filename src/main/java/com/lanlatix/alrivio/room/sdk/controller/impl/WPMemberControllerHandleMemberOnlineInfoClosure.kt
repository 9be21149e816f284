package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import kotlinx.coroutines.CoroutineScope
import tg.MemberData
import tg.MemberOnlineInfo
import tg.RoomMemberConverter

internal class WPMemberControllerHandleMemberOnlineInfoClosure(
    private val memberOnlineInfo: MemberOnlineInfo,
    private val controller: WPMemberController,
    private val ownerInfo: MemberData?,
    private val token: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Compares the info's getRoomId() against the controller's stored value; an update whose
        // value is not strictly greater is dropped, so stale or repeated pushes change nothing.
        if (memberOnlineInfo.getRoomId() <= controller.getRoomId()) return
        ownerInfo?.let { info ->
            // 更新房主成员信息
            RoomMemberConverter.toRoomMember(info)?.let {
                controller.updateMember(it)
                val badgeMap = info.getBadgeMap()
                if (badgeMap != null) {
                    ProfileManager.updateUserBadges(it.uid, badgeMap)
                }
            }
        }
        // The stored value is advanced before the count, so a later push carrying the same value
        // is skipped at the first check.
        controller.setRoomId(memberOnlineInfo.getRoomId())
        controller.setMemberCount(memberOnlineInfo.getMemberCount())
        // More than one member online joins the channel with the given token; at one or zero the
        // channel is left unless the room state says to keep it.
        if (controller.getMemberCount() > 1L) {
            controller.roomService.getRoomManager().getChannel().joinChannel(JoinChannelReason.ON_LINE_MEMBER_GT_1, token)
        } else if (!controller.roomService.getRoomState().keepChannel()) {
            controller.roomService.getRoomManager().getChannel().leaveChannel(LeaveChannelReason.ON_LINE_MEMBER_LE_1)
        }
        controller.notifyMemberCountChangedSuspend(controller.getMemberCount())
        // 房间在线上报
        if (controller.isCurrentRoom(controller.roomService.getRoomInfo().getRoomId())) {
            RoomDurationReporter.onMemberChange(controller.getMemberCount())
        }
    }
}
