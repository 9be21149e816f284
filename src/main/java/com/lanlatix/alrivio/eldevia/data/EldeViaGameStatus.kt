package com.lanlatix.alrivio.eldevia.data

/**
 * Constants are in game order; isAtLeast compares ordinals, so reordering or inserting changes its
 * results.
 */
enum class EldeViaGameStatus {
    NONE, // 默认状态 房间内无抢唱游戏
    PREPARE, // 做准备状态 等待抢唱房间的人做准备
    PREPARE_COUNT_DOWN, // 开始游戏倒计时 全部准备就绪 开启游戏
    START_GAME, // 游戏开启状态
    LEADER_SING, // 主唱带麦唱歌
    GRAB_MIC_COUNT_DOWN, // 抢麦游戏开启倒计时
    GRAB_MIC, // 抢麦中
    GRAB_MIC_RESULT, // 抢麦结果
    SINGER_SING, // 主播唱歌
    EVALUATE, // 评分中
    EVALUATE_RESULT; // 评分结果

    /**
     * 包含且晚于
     */
    fun isAtLeast(status: EldeViaGameStatus): Boolean {
        // Inclusive: for example EVALUATE.isAtLeast(EVALUATE) is true.
        return this >= status
    }
}
