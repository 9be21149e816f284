/*
 * Wedding roles with integer codes: NORMAL is 0 and the rest are 1 to 5.
 */
package com.lanlatix.alrivio.module.profile.data

enum class WeddingIdentity(
    val type: Int
) {
    GROOM(1), BRIDE(2), MC(3), PARTNER_GROOMS_MAN(4),
    PARTNER_BRIDES_MAID(5),
    NORMAL(0)
}
