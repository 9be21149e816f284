package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the slot (jackpot) game entrance: whether it is shown to them.
 */
data class JackpotEntryDecor(val isOpen: Boolean) : DecorItem(DecorType.JACKPOT_ENTRY) {
    fun isEnabled(): Boolean = isOpen
}
