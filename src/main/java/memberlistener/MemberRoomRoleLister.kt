package memberlistener

import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * Answers a room member's role and whether they own or manage the room.
 */
interface MemberRoomRoleLister {

    fun getMemberRole(uid: Long): MemberRoomRole

    fun isRoomOwner(uid: Long): Boolean = getMemberRole(uid) == MemberRoomRole.OWNER

    fun isRoomAdmin(uid: Long): Boolean = getMemberRole(uid) == MemberRoomRole.ADMIN
}
