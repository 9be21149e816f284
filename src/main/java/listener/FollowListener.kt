package listener

/**
 * Told when the current user follows or unfollows [uid].
 */
interface FollowListener {
    fun onFollowChanged(uid: Long, followed: Boolean)
}
