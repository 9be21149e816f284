package com.lanlatix.alrivio.ludo.data

/**
 * Ludo 游戏模式
 */
enum class LudoGameMode(val mode: Int) {
    /**
     * The mode value is the Int kept in mode; QUICK is 0 and CLASSIC is 1.
     */
    QUICK(0), // 速战
    CLASSIC(1), // 经典
}
