package roomproto

import app.notify.RoomUserInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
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

    /**
     * The sender a chat broadcast carries; its user is read again as the profile's user (the same
     * fields on the wire). Null when the broadcast has no user.
     */
    fun toRoomMember(data: RoomUserInfo): RoomMember? {
        val user = data.userInfo ?: return null
        return user.toJson().fromJson(UserInfo::class.java)?.toRoomMember()
    }
}
