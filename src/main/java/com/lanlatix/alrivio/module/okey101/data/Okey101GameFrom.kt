/*
 * Lists where a game entry came from, each with an integer code from 0 to 2.
 */
package com.lanlatix.alrivio.module.okey101.data

enum class Okey101GameFrom(val from: Int) {
    //主动
    /**
     * 主动
     */
    INITIATIVE(0),
    //异常退出
    /**
     * 异常退出
     */
    ABNORMAL_BACK(1),
    //新人奖励
    /**
     * 新人奖励
     */
    NEW_USER_REWARD(2),
    
    ;

    companion object {
        /**
         * Returns null for any other code, such as 3 or -1.
         */
        fun fromValue(value: Int): Okey101GameFrom? {
            return Okey101GameFrom.values().firstOrNull { it.from == value }
        }
    }
}
