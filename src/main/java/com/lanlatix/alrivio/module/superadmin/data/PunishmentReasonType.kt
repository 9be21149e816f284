package com.lanlatix.alrivio.module.superadmin.data

/**
 * 处罚原因
 */
enum class PunishmentReasonType(val type: Int) {
    /**
     * The codes are not contiguous (6 and 8 to 11 are skipped), so look entries up by type, never
     * by ordinal.
     */
    UN_KNOWN(-1), // 未知
    PORN(0), // 涉政/色情/传教
    MALICIOUS_INSULTS(1), // 恶意辱骂
    SWINDLE(2), // 涉嫌诈骗行为
    VIOLENCE_BLOOD_GORE(3), // 血腥/暴力
    ADS(4), // 广告和营销骚扰
    HARASSMENT(5), // 人身攻击以及骚扰
    ASK_FOR_GIFT(7), // 索要/赠送礼物
    UNDERAGE(12), // 未成年
}
