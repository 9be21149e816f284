package pklistener

import com.lanlatix.alrivio.room.data.RoomMember
import pkdata.PKUserItem

/**
 * Hears taps on the users already picked for a single PK invite.
 */
interface SelectedPKUserClickListener {

    fun onSelectedUserClick(data: PKUserItem)

    /**
     * Loads the full member [uid]; [callback] gets null when it could not be loaded.
     */
    fun getMemberInfo(uid: Long, callback: (RoomMember?) -> Unit)
}
