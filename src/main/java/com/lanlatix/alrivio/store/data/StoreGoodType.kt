/*
 * Store goods type codes; fromType returns null for null, for 3 and for any other unlisted code.
 */
package com.lanlatix.alrivio.store.data

enum class StoreGoodType(val type: Int) {
    // 主题
    THEME(0),
    // 头像框
    FRAME(1),
    // 房间车
    CAR(2),
    // 戒指
    RING(4);

    companion object {
        fun fromType(type: Int?): StoreGoodType? {
            return StoreGoodType.values().firstOrNull { it.type == type }
        }
    }
}
