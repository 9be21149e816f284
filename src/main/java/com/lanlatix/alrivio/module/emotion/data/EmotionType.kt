/*
 * Maps the integer emotion type codes 1 to 4 onto enum constants; fromValue searches linearly and
 * returns null for any other code, so callers must handle an unknown type.
 */
package com.lanlatix.alrivio.module.emotion.data

enum class EmotionType(val value: Int) {
    /**
     * SVGA
     */
    SVGA(1),

    /**
     * 转盘播放一次后，自动播放到结果
     */
    SLOT_MACHINE(2),

    /**
     * webp
     */
    WEBP(3),
    /**
     * 转盘播放一次后，自动播放到结果
     */
    SLOT_MACHINE2(4),
    ;

    companion object {

        /**
         * 根据类型返回对应的枚举，如果找不到返回 null
         */
        fun fromValue(code: Int): EmotionType? {
            for (item in EmotionType.entries) {
                if (item.value == code) {
                    return item
                }
            }
            return null
        }
    }
}
