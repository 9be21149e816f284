package couplemodel

import app.couple.CoupleUserInfo

/**
 * The couple card of the user [uid]; [coupleInfo] is null when the user has no couple.
 */
data class CoupleCardItem(val uid: Long, val coupleInfo: CoupleUserInfo?) : CoupleListItem
