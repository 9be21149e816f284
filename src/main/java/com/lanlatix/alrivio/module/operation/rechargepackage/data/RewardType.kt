/*
 * Maps five reward kinds to integer codes 1 to 5, in declaration order.
 */
package com.lanlatix.alrivio.module.operation.rechargepackage.data

enum class RewardType(val value: Int) {

    COIN(1), EXP(2), GOOD(3), VIP(4), MEDAL(5)

}
