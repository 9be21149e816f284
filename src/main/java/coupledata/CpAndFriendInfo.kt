package coupledata

import app.couple.CoupleUserInfo as CoupleInfo

/**
 * A user's couple (null when none), the friends of their intimacy list and how many friend
 * places they have unlocked.
 */
data class CpAndFriendInfo(
    val cpInfo: CoupleInfo?,
    val friends: List<CoupleInfo>,
    val friendLimit: Int,
)
