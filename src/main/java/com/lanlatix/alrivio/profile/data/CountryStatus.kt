package com.lanlatix.alrivio.profile.data

/**
 * 国家状态
 */
public enum class CountryStatus(public val status: Int) {
    // 下线
    OFFLINE(0),
    // 灰度状态
    GRAY(1),
    // 正常
    ONLINE(2)
}
