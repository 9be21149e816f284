package com.lanlatix.alrivio.game.data

/**
 * Declaration order sets ordinals; keep it unless every ordinal use moves with it.
 */
enum class RouletteRoundStage{
    RotateResult, // 显示转盘结果
    WeedOutDisplay, // 显示淘汰区域
    Betting // 下注时间区
}
