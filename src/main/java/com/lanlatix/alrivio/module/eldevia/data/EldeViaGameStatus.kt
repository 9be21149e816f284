package com.lanlatix.alrivio.module.eldevia.data

/**
 * 游戏状态
 *
 */
enum class EldeViaGameStatus {
    NONE, // 默认
    PREPARE, // 准备中
    PREPARE_COUNT_DOWN, // 准备游戏倒计时
    START_GAME, // 游戏开始
    LEADER_SING, // 房主唱歌
    GRAB_MIC_COUNT_DOWN, // 抢麦倒计时
    GRAB_MIC, // 抢麦中
    GRAB_MIC_RESULT, // 抢麦结果
    SINGER_SING, // 上麦用户唱歌
    EVALUATE, // 房主评价
    EVALUATE_RESULT; // 评价结果

    /**
     * Relies on declaration order, so new states must be inserted in game sequence; for example,
     * SINGER_SING.isAtLeast(GRAB_MIC) is true.
     */
    fun isAtLeast(status: EldeViaGameStatus): Boolean {
        return this >= status
    }
}
