package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the greedy pro game entrance: whether it is shown to them.
 */
data class GreedyProDecor(val isOpen: Boolean) : DecorItem(DecorType.GREEDY_PRO) {
    fun isEnabled(): Boolean = isOpen
}
