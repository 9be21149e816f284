/*
 * Lists Ludo game types; only MATCH (1) exists, so fromValue returns null for any other code.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoGameType(val type: Int) {
    MATCH(1);

    companion object {
        fun fromValue(value: Int): LudoGameType? {
            values().forEach {
                if (it.type == value) return it
            }
            return null
        }
    }
}
