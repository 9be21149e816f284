package com.lanlatix.alrivio.module.profile.data

/**
 * Values skip from 7 to 12, so the number is not the ordinal and entries must never be matched by
 * position.
 */
enum class ReportReason(val value: Int) {
    PORN(0),                    // 色情
    MALICIOUS_INSULTS(1),       // 辱骂
    SWINDLE(2),                 // 欺诈
    VIOLENCE(3),                // 暴力
    ADS(4),                     // 广告
    HARASSMENT(5),              // 骚扰
    OTHER(6),                   // 其他
    ASK_FOR_GIFT(7),        // 索要礼物
    UNDERAGE(12);               // 未成年
}
