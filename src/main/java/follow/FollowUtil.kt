package follow

import java.util.concurrent.ConcurrentHashMap

/**
 * The follow states the follow view model last learned, for views that must answer at once.
 */
object FollowUtil {

    private val followed = ConcurrentHashMap<Long, Boolean>()

    /**
     * A uid never looked up reads as not followed.
     */
    fun isFollowed(uid: Long): Boolean = followed[uid] ?: false

    fun update(uid: Long, isFollowed: Boolean) {
        followed[uid] = isFollowed
    }
}
