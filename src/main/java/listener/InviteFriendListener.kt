package listener

/**
 * The invite list's Invite on a friend.
 */
interface InviteFriendListener {
    fun inviteFriendJoinPropose(uid: Long)
}
