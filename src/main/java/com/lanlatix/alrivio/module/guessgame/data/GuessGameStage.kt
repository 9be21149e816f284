/*
 * Maps integer codes to the stages of a guess game.
 */
package com.lanlatix.alrivio.module.guessgame.data

enum class GuessGameStage(val stage: Int) {
    NO_INIT(0), //新对局的初始阶段，因为已有对局阶段可以为0
    ROUND_START(2), // 准备
    ANSWER_RUSH(3), // 正确答案抢黄金
    ANSWERING(4), // 用户猜词
    ANSWERING_SETTLEMENT(5), // 答题结算
    ROUND_SETTLEMENT(6), // 对局结算
    GAME_OVER(7); // 游戏结束

    companion object {
        /**
         * Unknown codes fall back to NO_INIT rather than null.
         */
        fun findByStage(stage: Int): GuessGameStage {
            return GuessGameStage.values().firstOrNull { it.stage == stage } ?: NO_INIT
        }

        fun isInProgress(stage: Int): Boolean {
            // Covers codes 3 to 6, so ROUND_START and GAME_OVER are excluded.
            return stage in ROUND_START.stage + 1..<GAME_OVER.stage
        }
    }
}
