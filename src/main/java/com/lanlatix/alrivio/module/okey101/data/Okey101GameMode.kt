/*
 * Lists game modes by integer code; classic, with code 0, is the only mode.
 */
package com.lanlatix.alrivio.module.okey101.data

enum class Okey101GameMode(val mode: Int) {

    /**经典模式*/
    CLASSIC(0),

     ;

    companion object {
        /**
         * Any code but 0 gives null.
         */
        fun fromMode(value: Int): Okey101GameMode? {
            return Okey101GameMode.values().firstOrNull { it.mode == value }
        }
    }

}
