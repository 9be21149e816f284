/*
 * Maps the server's reward type codes 1 to 3 to named kinds.
 */
package com.lanlatix.alrivio.operation.signinreward.data

enum class RewardType(val type: Int) {
    /** 金币 */
    GOLD_ICON(1),
    /** 经验 */
    EXP(2),
    /** 物品 */
    GOODS(3)
}
