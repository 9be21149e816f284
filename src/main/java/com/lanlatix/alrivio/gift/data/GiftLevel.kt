/*
 * Three gift tiers, each with an integer level from 0 to 2.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftLevel(val level: Int) {
    NORMAL(0),
    MIDDLE(1),
    HIGH(2);
}
