package memberinfo

import app.settings.Result2
import com.lanlatix.alrivio.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.frame.room.data.MemberRoomRole

/**
 * Gives a room view the member data it shows: the member's info, role and avatar frame, and the
 * seat's diamonds, coins and BriroNix state. A host that holds none of them leaves the defaults, which
 * answer no member and nothing else.
 */
interface MemberInfoLister {

    fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit) {
        callback(null)
    }

    /** Answers once every uid is answered through getMemberInfo, with the members found. */
    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, RoomMember>) -> Unit) {
        val members = HashMap<Long, RoomMember>()
        var left = uidSet.size
        if (left == 0) callback(members)
        uidSet.forEach { uid ->
            getMemberInfo(uid) { member ->
                if (member != null) members[uid] = member
                if (--left == 0) callback(members)
            }
        }
    }

    fun getMemberRole(uid: Long, callback: (MemberRoomRole) -> Unit) {}

    fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {}

    fun getDiamonds(uid: Long, callback: (Long) -> Unit) {}

    fun getCoins(uid: Long, callback: (Long) -> Unit) {}

    fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {}
}
