/*
 * Names the integer game modes; fromMode gives null for values other than 0 and 1.
 */
package com.lanlatix.alrivio.data

enum class LudoGameMode(val mode: Int) {
    Classical(mode = 0),
    Quick(mode = 1),
    ;

    companion object {
        fun fromMode(value: Int): LudoGameMode? {
            return values().find { it.mode == value }
        }
    }
}
