package roomsupport

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * A user found by the room supporter search; [added] once the user is a partner.
 */
class RoomSupportUserItem(val uid: Long, val userInfo: UserInfo, var added: Boolean)
