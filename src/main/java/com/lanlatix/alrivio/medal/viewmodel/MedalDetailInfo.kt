package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.alrivio.medal.data.MedalData
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * The medal a detail page shows, whose it is, and whether that user has earned it.
 */
data class MedalDetailInfo(val medal: MedalData, val owner: UserInfo, val obtained: Boolean)
