/*
 * Names the reasons for a reward by lowercase string code; fans is the only one.
 */
package com.lanlatix.alrivio.module.profile.data

enum class LadyPrivilegeRewardReason(val type: String) {
    FANS("fans")
}
