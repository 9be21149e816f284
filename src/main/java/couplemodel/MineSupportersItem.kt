package couplemodel

import com.lanlatix.alrivio.couple.data.GuardListUserInfo

/**
 * The supporters row; [guardList] is null until the guardian list has arrived.
 */
data class MineSupportersItem(val guardList: List<GuardListUserInfo>?) : CoupleListItem
