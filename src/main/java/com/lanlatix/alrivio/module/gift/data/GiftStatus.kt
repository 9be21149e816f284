/*
 * Maps gift review states to integer codes 0 to 3.
 */
package com.lanlatix.alrivio.module.gift.data

enum class GiftStatus(val status: Int) {
    OFFLINE(0), // 无需上架，类似礼包礼物属于这种
    ONLINE(1), // 上架待校验
    APPROVED(2), // 已通过
    APPROVAL_REJECT(3); // 校验失败

    companion object {
        /**
         * Linear scan over values(). Any unknown code, for example 4, returns null.
         */
        fun findByStatus(status: Int): GiftStatus? {
            for (giftStatus in values()) {
                if (giftStatus.status == status) {
                    return giftStatus
                }
            }
            return null
        }
    }
}
