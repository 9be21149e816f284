/*
 * Maps item operation codes: 0 means send and 1 means use.
 */
package com.lanlatix.alrivio.module.backpack

/** 物品的操作相关 */
enum class PackageItemOpType(val type: Int) {
    /** 发送 */
    Send(0),

    /** 使用 */
    Use(1);

    companion object {
        /**
         * Scans values() in order and returns null for any code other than 0 or 1.
         */
        fun fromType(type: Int): PackageItemOpType? {
            for (t in values()) {
                if (t.type == type) {
                    return t
                }
            }
            return null
        }
    }
}
