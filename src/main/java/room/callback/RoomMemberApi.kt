/*
 * Member and seat queries for a room: owner, seat count, lock state per seat, mute, block and role
 * per user, and changing members from one role to another.
 */
package room.callback

import com.lanlatix.frame.room.data.MemberRoomRole
import roomstate.RoomEvent

public interface RoomMemberApi<L : RoomEvent> : RoomStateListener<L> {
    public val ownerUid: Long?
    public val seatCount: Long

    public fun changeMemberRole(role: MemberRoomRole, newRole: MemberRoomRole)
    public fun isSeatLocked(seatNo: Long): Boolean
    public fun isMemberMuted(uid: Long): Boolean
    public fun isMemberBlocked(uid: Long): Boolean
    public fun getMemberRole(uid: Long): MemberRoomRole
}
