/*
 * Maps the numeric rocket levels 1 to 4 to constants, and fromLevel falls back to LEVE1 for any
 * other number.
 */
package com.lanlatix.alrivio.game.rocket

enum class RocketLevel(val level: Int) {
    LEVE1(1),
    LEVE2(2),
    LEVE3(3),
    LEVE4(4);

    companion object {
        fun fromLevel(level: Int): RocketLevel {
            return values().firstOrNull { it.level == level } ?: LEVE1
        }
    }
}
