package pklistener

import com.lanlatix.alrivio.room.data.RoomMember
import pkdata.PKUserItem

/**
 * Hears taps on the users of the single PK invite list.
 */
interface InvitePKUserClickListener {

    fun onUserClick(data: PKUserItem)

    /**
     * Loads the full member [uid]; [callback] gets null when it could not be loaded.
     */
    fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit)
}
