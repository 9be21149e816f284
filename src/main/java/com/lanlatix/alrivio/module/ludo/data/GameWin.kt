package com.lanlatix.alrivio.module.ludo.data

/**
 * 游戏输赢
 */
enum class GameWin(val win: Int) {
    /**
     * 输
     */
    LOST(0),

    /**
     * 赢
     */
    WIN(1)
}
