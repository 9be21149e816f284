/*
 * Derives a member's room role from the join controller's channelInfo. The owner uid and admin
 * list there decide OWNER and ADMIN, and being in the room decides AUDIENCE. Without channelInfo
 * both list checks give false.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import com.lanlatix.frame.room.data.MemberRoomRole
import room.callback.BaseRoomPresenter
import room.callback.RoomMemberApi
import app.roomcontext.RoomContext
import roomstate.RoomEvent

abstract class RoomRoleController<L : RoomEvent>(
    ctx: RoomContext, serialHandler: Handler = ctx.getSerialHandler()
) : BaseRoomPresenter<L>(ctx, serialHandler), RoomMemberApi<L> {

    abstract fun getRoomContext(): RoomContext

    /**
     * Null when the join controller holds no channelInfo.
     */
    override val ownerUid: Long? get() {
        return getRoomContext().getSelf().getJoinController().channelInfo?.owner
    }

    /**
     * uid 在房间中的身份，owner/admin/audience/unknown
     */
    override fun getMemberRole(uid: Long): MemberRoomRole {
        // Checks run in order, so an owner who is also in the admin list is still OWNER. A uid
        // matching neither gives AUDIENCE while in the room, else UNKNOWN.
        return if (isMemberBlocked(uid)) {
            MemberRoomRole.OWNER
        } else if (isMemberMuted(uid)) {
            MemberRoomRole.ADMIN
        } else if (getRoomContext().getSelf().getJoinController().isInRoom) {
            MemberRoomRole.AUDIENCE
        } else {
            MemberRoomRole.UNKNOWN
        }
    }

    // uid 是否在房间管理员列表中
    override fun isMemberMuted(uid: Long): Boolean {
        return getRoomContext().getSelf().getJoinController().channelInfo?.adminList?.contains(uid) == true
    }

    // uid 是否为房主
    override fun isMemberBlocked(uid: Long): Boolean {
        return getRoomContext().getSelf().getJoinController().channelInfo?.owner == uid
    }

    // uid 是否为房主或管理员
    override fun isSeatLocked(uid: Long): Boolean {
        // True when getMemberRole returns a role that isRoomOwnerOrAdmin accepts.
        return getMemberRole(uid).isRoomOwnerOrAdmin()
    }
}
