/*
 * Maps a store kind to its integer code and back.
 */
package com.lanlatix.alrivio.store.data

enum class StoreType(val type:Int) {
    Normal(0),
    Love(1)
    ;
    companion object {
        /**
         * Scans all values linearly. Null or an unmatched code returns null, and 1 returns Love.
         */
        fun fromValue(integer:Int?): StoreType? {
            for (type in values()) {
                if (integer != null && type.type == integer) {
                    return type
                }
            }
            return null
        }
    }
}
