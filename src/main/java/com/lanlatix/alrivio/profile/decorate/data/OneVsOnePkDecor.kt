package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for single (1v1) PK: whether they take PK invites and see its entrance.
 */
data class OneVsOnePkDecor(val isOpen: Boolean) : DecorItem(DecorType.PK_1V1) {
    fun isEnabled(): Boolean = isOpen
}
