package listener

/**
 * What a candidate row of the love house asks of its screen.
 */
interface CoupleActionListener {
    /** Offers to guard [uid], who can't become a couple. */
    fun guardUser(uid: Long)

    /** Asks whether to invite [uid] ([name]) to become a couple. */
    fun inviteFriendToCP(uid: Long, name: String)
}
