package com.lanlatix.alrivio.couple.view

import floatview.FloatViewData
import app.couple.CoupleUserInfo as CoupleInfo

/**
 * What the couple-online banner shows: the partner who came online and the room they are in (0
 * when none).
 */
class CoupleFloatData(
    override val windowMode: Int,
    val coupleInfo: CoupleInfo,
    val roomId: Long,
) : FloatViewData {
    override val type: String = "couple_online"
    override val isScreenAware: Boolean = false
}
