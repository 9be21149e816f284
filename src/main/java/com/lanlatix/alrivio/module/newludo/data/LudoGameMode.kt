/*
 * Lists Ludo game modes by integer code; fromValue returns null for codes not listed, such as 3.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoGameMode(val mode: Int) {
    CLASSIC(0),
    QUICK(1),
    SURVIVE(2);

    companion object {
        fun fromValue(value: Int): LudoGameMode? {
            values().forEach {
                if (it.mode == value) return it
            }
            return null
        }
    }
}
