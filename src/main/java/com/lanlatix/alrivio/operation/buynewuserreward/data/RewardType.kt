/*
 * Gives each reward kind a fixed integer code, from 0 to 3.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.data

enum class RewardType(val value: Int) {
    COIN(0),
    EXP(1),
    GOOD(2),
    VIP(3),
}
