package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for the teen patti game entrance: whether it is shown to them.
 */
data class TeenPattiDecor(val isOpen: Boolean) : DecorItem(DecorType.TEEN_PATTI) {
    fun isEnabled(): Boolean = isOpen
}
