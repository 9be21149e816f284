package com.lanlatix.alrivio.game.data

/**
 * Declaration order is also ordinal order, so reordering changes any ordinal use.
 */
enum class RouletteGameStatus{
    Prepare,  // 未开始
    Created,  // 已创建
    StartCountDown,   // 开始倒计时
    Playing  // 游戏ing
}
