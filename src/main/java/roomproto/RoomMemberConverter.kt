package roomproto

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.RoomMember
import roommember.toRoomMember

/**
 * Turns the user a seat answer or push carries into a room member.
 */
object RoomMemberConverter {
    /**
     * Null when the server could not load the user.
     */
    fun toRoomMember(data: MemberData): RoomMember? {
        return data.userInfo?.toRoomMember()
    }

    fun toRoomMember(info: UserInfo): RoomMember = info.toRoomMember()
}
