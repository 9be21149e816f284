/*
 * Maps the twelve zodiac signs to numeric ids 1 through 12 and to localized display names taken
 * from string resources. fromId scans all constants for a matching id, so an unknown or null id
 * yields null instead of an error.
 */
package com.lanlatix.alrivio.profile.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.R

/**
 * 星座枚举
 *
 * @param id 星座ID
 */
public enum class Constellation(public val id: Int) {
    /**
     * 水瓶座
     */
    Aquarius(1),

    /**
     * 双鱼座
     */
    Pisces(2),

    /**
     * 白羊座
     */
    Aries(3),

    /**
     * 金牛座
     */
    Taurus(4),

    /**
     * 双子座
     */
    Gemini(5),

    /**
     * 巨蟹座
     */
    Cancer(6),

    /**
     * 狮子座
     */
    Leo(7),

    /**
     * 处女座
     */
    Virgo(8),

    /**
     * 天秤座
     */
    Libra(9),

    /**
     * 天蝎座
     */
    Scorpio(10),

    /**
     * 射手座
     */
    Sagittarius(11),

    /**
     * 摩羯座
     */
    Capricorn(12);

    /**
     * 获取星座显示名称
     */
    public fun getDisplayName(): String {
        // The when covers every constant without an else, so a new constant fails to compile until
        // a string branch is added here.
        return when(this) {
            Aquarius -> ResourceUtils.getString(R.string.profile_aquarius)
            Pisces -> ResourceUtils.getString(R.string.profile_pisces)
            Aries -> ResourceUtils.getString(R.string.profile_aries)
            Taurus -> ResourceUtils.getString(R.string.profile_taurus)
            Gemini -> ResourceUtils.getString(R.string.profile_gemini)
            Cancer -> ResourceUtils.getString(R.string.profile_cancer)
            Leo -> ResourceUtils.getString(R.string.profile_leo)
            Virgo -> ResourceUtils.getString(R.string.profile_virgo)
            Libra -> ResourceUtils.getString(R.string.profile_libra)
            Scorpio -> ResourceUtils.getString(R.string.profile_scorpio)
            Sagittarius -> ResourceUtils.getString(R.string.profile_sagittarius)
            Capricorn -> ResourceUtils.getString(R.string.profile_capricorn)
        }
    }

    public companion object {
        /**
         * 根据ID获取星座
         */
        public fun fromId(id: Int?): Constellation? {
            // Example: fromId(7) returns Leo, while fromId(13) and fromId(null) return null
            // because no id matches.
            return values().find { it.id == id }
        }
    }
}
