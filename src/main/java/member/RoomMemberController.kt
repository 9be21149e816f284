package member

import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * What a room member list asks of its host: the member's info and role, and what a tap on a row
 * does. The room-role and follow questions answer no, and the row actions do nothing, unless the
 * host says otherwise.
 */
interface RoomMemberController {

    fun onMemberClick(member: RoomMember)

    /**
     * Loads the member [uid]; [callback] gets null when the member cannot be had.
     */
    fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit)

    fun getMemberRole(uid: Long): MemberRoomRole

    fun isRoomOwner(uid: Long): Boolean = false

    fun isRoomAdmin(uid: Long): Boolean = false

    fun isFollowed(uid: Long): Boolean = false

    fun onKickOutClick(member: RoomMember) {}

    fun onReportClick(uid: Long) {}

    fun onFollowClick(uid: Long) {}
}
