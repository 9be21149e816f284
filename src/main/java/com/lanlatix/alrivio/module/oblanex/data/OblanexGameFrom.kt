/*
 * Number codes for how a game was entered; findByFrom returns null for any code outside 0 to 3.
 */
package com.lanlatix.alrivio.module.oblanex.data

enum class OblanexGameFrom(val from: Int) {
    // 主动进入游戏
    INITIATIVE(0),
    // 异常返回
    ABNORMAL_BACK(1),
    // 领取新人奖励
    NEW_USER_REWARD(2),
    // 引导开始游戏
    START_GAME_FROM_GUIDE(3);

    companion object {
        /**
         * 根据from值查找游戏来源
         */
        fun findByFrom(from: Int): OblanexGameFrom? {
            return values().find { it.from == from }
        }
    }
}
