/*
 * Lists game types by integer code, with match, code 1, as the only one.
 */
package com.lanlatix.alrivio.module.okey101.data

enum class Okey101GameType(val type: Int) {

    /**匹配*/
    MATCH(1),
     ;

    companion object {
        /**
         * Any code other than 1 gives null.
         */
        fun fromType(value: Int): Okey101GameType? {
            return values().firstOrNull { it.type == value }
        }
    }

}
