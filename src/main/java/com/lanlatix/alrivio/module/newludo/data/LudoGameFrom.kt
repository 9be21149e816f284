/*
 * Lists where a Ludo game was entered from, each with an integer code.
 */
package com.lanlatix.alrivio.module.newludo.data

enum class LudoGameFrom(val from: Int) {
    INITIATIVE(0),
    ABNORMAL_BACK(1),
    ACCEPT_INVITATION(2),
    SHARE_LINK(3),
    NEW_USER_REWARD(4);

    companion object {
        /**
         * Returns null for codes outside 0 to 4.
         */
        fun fromValue(value: Int): LudoGameFrom? {
            values().forEach {
                if (it.from == value) return it
            }
            return null
        }
    }
}
