package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the new greedy game entrance: whether it is shown to them.
 */
data class NewGreedyDecor(val isOpen: Boolean) : DecorItem(DecorType.NEW_GREEDY) {
    fun isEnabled(): Boolean = isOpen
}
