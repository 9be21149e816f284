package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.couple.data.CoupleType
import app.couple.CoupleUserInfo as CoupleInfo

/**
 * One queued couple notice: what happened ([type]), the intimacy type it concerns ([data]) and the
 * other user of it ([user]).
 */
data class CoupleNotifyItem(
    val type: CoupleNotifyType,
    val data: CoupleType,
    val user: CoupleInfo,
)
