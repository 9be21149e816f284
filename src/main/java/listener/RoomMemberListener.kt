package listener

import com.lanlatix.frame.room.data.MemberRoomRole
import roomstate.RoomEvent

/**
 * Listener of the room's members; every callback defaults to a no-op.
 */
interface RoomMemberListener : RoomEvent {

    fun onMemberCountChanged(count: Long) {

    }

    fun onSelfRoleChanged(before: MemberRoomRole, after: MemberRoomRole) {

    }

    /**
     * The self user was removed from the room; [reason] is a RoomKickOutReason value.
     */
    fun onKickedOutRoom(reason: Long) {

    }
}
