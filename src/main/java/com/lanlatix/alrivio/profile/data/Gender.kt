package com.lanlatix.alrivio.profile.data

/**
 * 用户性别枚举。
 *
 * @property gender 性别值
 */
public enum class Gender(public val gender: Int) {
    /**
     * 未初始化
     */
    NO_INIT(-1),

    /**
     * 女性
     */
    FEMALE(0),

    /**
     * 男性
     */
    MALE(1);

    public companion object {
        /**
         * 根据数值获取对应的性别枚举值。
         *
         * @param value 性别数值
         * @return 对应的性别枚举值
         */
        public fun fromValue(value: Int): Gender {
            // Any value other than 0 or 1, including -1, maps to NO_INIT.
            return when (value) {
                FEMALE.gender -> FEMALE
                MALE.gender -> MALE
                else -> NO_INIT
            }
        }
    }
}
