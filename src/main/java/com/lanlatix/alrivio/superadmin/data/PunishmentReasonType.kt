package com.lanlatix.alrivio.superadmin.data

/**
 * 惩罚原因的类型
 */
enum class PunishmentReasonType(val type: Int) {
    /**
     * Codes are not contiguous: 6 is skipped and UN_KNOWN uses -1, so never index by ordinal.
     */
    UN_KNOWN(-1), // 未知
    PORN(0), // 色情
    MALICIOUS_INSULTS(1), // 谩骂
    SWINDLE(2), // 诈骗
    VIOLENCE_BLOOD_GORE(3), // 暴力血腥
    ADS(4), // 广告
    HARASSMENT(5), // 骚扰
    ASK_FOR_GIFT(7) // 索要礼物
}
