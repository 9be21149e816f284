/*
 * Maps an integer magic-mode code to its entry; any code but 0 gives null.
 */
package com.lanlatix.alrivio.module.okey101.data

/**
 * 魔法模式（目前仅关闭）
 */
enum class Okey101MagicMode(val mode: Int) {
    CLOSE(0);

    companion object {
        fun fromMode(mode: Int): Okey101MagicMode? {
            return entries.find { it.mode == mode }
        }
    }
}
