package com.lanlatix.alrivio.level.data

/**
 * Why the VIP guide (/vip_guide) is opened, passed to it as "extra_block_type".
 */
enum class VipBlockType(val type: Int) {
    // Sending a gift that needs a higher VIP level
    SendVipGift(1)
}
