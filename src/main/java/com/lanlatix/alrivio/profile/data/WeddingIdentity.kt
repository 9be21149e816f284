/*
 * Maps wedding roles to integer type codes, with NORMAL holding code 0.
 */
package com.lanlatix.alrivio.profile.data

enum class WeddingIdentity(val type: Int) {
    GROOM(1),           // 新郎
    BRIDE(2),           // 新娘
    MC(3),              // 婚礼司仪
    PARTNER_GROOMS_MAN(4),
    PARTNER_BRIDES_MAID(5),
    NORMAL(0)           // 普通
}
