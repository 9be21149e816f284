package coupledata

import family.FriendInfo

/**
 * A friend in the invite list; [invited] marks one the wedding invitation was sent to.
 */
class InviteUserData(val user: FriendInfo) {
    var invited: Boolean = false
}

/** The invite list's row when no friend is there to show. */
class InviteUserEmptyData

/** A row of the invite list other than a friend. */
class InviteUserOtherData
