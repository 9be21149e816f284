/*
 * Nine page kinds; UN_KNOW is declared first, so its ordinal is 0.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftPageType {
    UN_KNOW,
    NORMAL,
    ACTIVITY,
    VIP,
    CUSTOMIZE,
    FLAG,
    EXCLUSIVE,
    BACKPACK,
    TRICK;
}
