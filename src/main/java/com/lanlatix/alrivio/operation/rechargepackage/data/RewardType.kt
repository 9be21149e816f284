/*
 * Reward kinds with int codes from 1 to 5.
 */
package com.lanlatix.alrivio.operation.rechargepackage.data

enum class RewardType(val value: Int) {
    COIN(1),
    EXP(2),
    GOOD(3),
    VIP(4),
    MEDAL(5),
}
