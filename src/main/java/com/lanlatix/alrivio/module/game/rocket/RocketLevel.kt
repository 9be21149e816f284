/*
 * Maps integer rocket levels 1 to 4 onto enum constants. Values outside that range fall back to
 * the first level.
 */
package com.lanlatix.alrivio.module.game.rocket

/**
 * 火箭等级.
 */
enum class RocketLevel(val level: Int) {
    LEVE1(1), LEVE2(2), LEVE3(3), LEVE4(4);

    companion object {
        /**
         * For example, 3 gives LEVE3, while 0, 5 or a negative value all give LEVE1 instead of
         * failing.
         */
        fun ofLevel(levelValue: Int): RocketLevel {
            return when (levelValue) {
                1 -> LEVE1
                2 -> LEVE2
                3 -> LEVE3
                4 -> LEVE4
                else -> LEVE1
            }
        }

        /**
         * The same as [ofLevel].
         */
        fun fromLevel(level: Int): RocketLevel = ofLevel(level)
    }
}
