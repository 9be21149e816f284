/*
 * Integer codes for the two package item actions, Send 0 and Use 1, where fromType returns null
 * for any other code.
 */
package com.lanlatix.alrivio.backpack

enum class PackageItemOpType(val type: Int) {
    Send(0),
    Use(1)

    ;

    companion object {
        fun fromType(type: Int): PackageItemOpType? {
            values().forEach {
                if (it.type == type) return it
            }
            return null
        }
    }
}
