/*
 * Names reward kinds by Long code; AvatarFrame, with code 0, is the only one.
 */
package com.lanlatix.alrivio.module.profile.data

enum class LadyPrivilegeRewardType(val type: Long) {
    AvatarFrame(0L)
}
