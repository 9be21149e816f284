package resultitem

import com.lanlatix.alrivio.eldevia.data.EldeViaResultData

/**
 * A player's result row: the player's [data] and whether the user follows the player, null while
 * unknown (and for the user's own row).
 */
class MicGrabResultItem(val data: EldeViaResultData, followed: Boolean?) : MicGrabItem {

    var followState: Boolean? = followed
        private set

    fun setFollowed(followed: Boolean?) {
        followState = followed
    }
}
