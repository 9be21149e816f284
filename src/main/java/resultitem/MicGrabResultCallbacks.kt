package resultitem

/**
 * What a result row's taps ask of its dialog.
 */
interface MicGrabResultCallbacks {

    fun onAvatarClick(uid: Long)

    /** Follows the player [uid] when [follow], else stops following. */
    fun onFollowClick(uid: Long, follow: Boolean)
}
