package com.lanlatix.alrivio.profile.country.data

/**
 * 国家列表的两个分区：
 * - [HOT] 热门国家分区；
 * - [ALL] 所有国家分区。
 */
enum class CountrySection {
    /**
     * HOT holds only the popular countries; ALL holds the full list.
     */
    HOT,
    ALL
}
