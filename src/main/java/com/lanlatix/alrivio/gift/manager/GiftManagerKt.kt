/*
 * Holds one lazily created GiftManager and exposes it as GiftManager2.
 */
package com.lanlatix.alrivio.gift.manager

internal val giftManager by lazy { GiftManager() }

fun getGiftManager(): GiftManager2 = giftManager
