package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the lucky fruit game entrance: whether it is shown to them.
 */
data class LuckyFruitEntryDecor(val isOpen: Boolean) : DecorItem(DecorType.LUCKY_FRUIT_ENTRY) {
    fun isEnabled(): Boolean = isOpen
}
