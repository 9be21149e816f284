/*
 * Lists magic-mode settings by integer code; fromValue returns null for codes outside 0 to 2.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoMagicMode(val mode: Int) {
    CLOSE(0),
    MAGIC(1),
    POWER(2);

    companion object {
        fun fromValue(value: Int): LudoMagicMode? {
            values().forEach {
                if (it.mode == value) return it
            }
            return null
        }
    }
}
