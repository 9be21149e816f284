package chat

import label.GoodInfo

/**
 * The other account's profile card heading a conversation once its start is reached; id -1 keeps it out of
 * paging and ordering.
 */
class ProfileMessage(uid: Long) : MessageItem(-1L, -1L, 0L, "", uid) {
    var userTags: List<GoodInfo> = emptyList()

    /**
     * The room the account is in, null when in none.
     */
    var userInRoom: Long? = null
}
