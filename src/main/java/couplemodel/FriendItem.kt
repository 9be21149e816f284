package couplemodel

import app.couple.CoupleUserInfo

/**
 * One friend of the user [uid].
 */
data class FriendItem(val uid: Long, val friendInfo: CoupleUserInfo) : CoupleListItem
