package chatlistener

/**
 * Receives the uid of the user whose avatar or name was tapped in the room chat.
 */
interface AvatarClickListener {
    fun onAvatarClick(uid: Long)
}
