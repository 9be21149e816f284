/*
 * Lists backpack item kinds with Int codes 1 through 11, covering experience, several id kinds,
 * six VIP tiers and gifts.
 */
package com.lanlatix.alrivio.module.backpack

/** 背包物品类型 */
enum class PackageItemType(val type: Int) {
    /** 经验值 */
    EXP(1),

    /** 靓号 */
    GOOD(2),

    /** 自定义靓号 */
    CUSTOM_ID(3),

    /** VIP1 */
    VIP1(4),

    /** VIP2 */
    VIP2(5),

    /** VIP3 */
    VIP3(6),

    /** VIP4 */
    VIP4(7),

    /** VIP5 */
    VIP5(8),

    /** VIP6 */
    VIP6(9),

    /** 礼物 */
    GIFT(10),

    /** 字母靓号 */
    LETTER_ID(11);

    companion object {
        /**
         * Scans values() in order, and values() builds a new array on each call. A code outside 1
         * to 11, such as 0 or 12, matches nothing and yields null.
         */
        fun fromType(type: Int): PackageItemType? {
            for (t in values()) {
                if (t.type == type) {
                    return t
                }
            }
            return null
        }
    }
}
