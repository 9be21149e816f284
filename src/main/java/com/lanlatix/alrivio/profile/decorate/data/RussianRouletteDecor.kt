package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the russian roulette game entrance: whether it is shown to them.
 */
data class RussianRouletteDecor(val isOpen: Boolean) : DecorItem(DecorType.RUSSIAN_ROULETTE) {
    fun isEnabled(): Boolean = isOpen
}
