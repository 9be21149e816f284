/*
 * Maps integer codes to the ways a player enters a guess game.
 */
package com.lanlatix.alrivio.module.guessgame.data

enum class GuessGameFrom(val from: Int) {
    INITIATIVE(0),  //主动进入对局
    ABNORMAL_BACK(1), //异常回到游戏中断
    NEW_USER_REWARD(2); //新用户奖励

    companion object {
        /**
         * Unknown codes give null.
         */
        fun findByFrom(from: Int): GuessGameFrom? {
            return GuessGameFrom.values().firstOrNull { it.from == from }
        }
    }
}
