/*
 * Two kinds of custom gift: a normal one and a CP one.
 */
package com.lanlatix.alrivio.gift.data

enum class CustomGiftType {
    Normal,
    CP,
}
