/*
 * Intimacy type codes 0 to 2; fromType scans values() and returns null for null or unknown codes.
 */
package com.lanlatix.alrivio.store.data

enum class GoodIntimacyType(val type: Int) {
    // 非密友
    Normal(0),
    // 情侣
    Couple(1),
    // 闺蜜/兄弟
    Friend(2);

    companion object {
        fun fromType(type: Int?): GoodIntimacyType? {
            return GoodIntimacyType.values().firstOrNull { it.type == type }
        }
    }
}
