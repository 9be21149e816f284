/*
 * Maps integer store type codes to enum constants; fromType returns null for null or unmatched
 * codes.
 */
package com.lanlatix.alrivio.module.store.data

/**
 * 商店类型
 */
enum class StoreType(val type: Int) {
    Normal(0),
    Love(1),
    ;

    companion object {
        fun fromType(integer: Int?): StoreType? {
            return entries.find { it.type == integer }
        }
    }
}
