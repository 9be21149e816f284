/*
 * Distinguishes an ordinary custom gift from a CP custom gift.
 */
package com.lanlatix.alrivio.module.gift.data

enum class CustomGiftType {
    Normal,
    CP
}
