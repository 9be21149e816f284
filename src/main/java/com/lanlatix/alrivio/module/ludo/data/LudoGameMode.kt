/*
 * Maps the integer game mode to Classical (0) or Quick (1).
 */
package com.lanlatix.alrivio.module.ludo.data

/**
 * Ludo 游戏模式
 */
enum class LudoGameMode(val mode: Int) {
    /**
     * 经典模式
     */
    Classical(0),

    /**
     * 快速模式
     */
    Quick(1);

    companion object {
        /**
         * Any other code, such as 2, returns null rather than a default.
         */
        fun fromMode(mode: Int): LudoGameMode? = values().firstOrNull { it.mode == mode }
    }
}
