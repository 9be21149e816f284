/*
 * Maps three sign-in reward kinds to integer codes 1, 2 and 3.
 */
package com.lanlatix.alrivio.module.operation.signinreward.data

/**
 * 奖励类型，1-金币 2-经验 3-物品
 */
enum class RewardType(val type:Int) {

    GOLD_ICON(1),
    EXP(2),
    GOODS(3)
}
