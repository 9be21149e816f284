package com.lanlatix.alrivio.account.register.recommend

import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * One recommended user on the register step; [checked] users are followed when the step finishes.
 * Users start checked, so finishing without a tap follows them all.
 */
data class RecommendItem(
    val user: UserInfo,
    var checked: Boolean = true
)
