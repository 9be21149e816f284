/*
 * Three roulette round stages; each ordinal follows declaration order, with RotateResult at 0.
 */
package com.lanlatix.alrivio.module.game.data

enum class RouletteRoundStage{
    /**
     * 抽中结果
     */
    RotateResult,
    /**
     * 淘汰展示
     */
    WeedOutDisplay,
    /**
     * 压注
     */
    Betting
}
