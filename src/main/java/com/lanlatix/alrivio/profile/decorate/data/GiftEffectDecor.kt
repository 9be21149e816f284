package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's gift effect switch: whether gift animations play for them in rooms.
 */
data class GiftEffectDecor(val isOpen: Boolean) : DecorItem(DecorType.GIFT_EFFECT) {
    fun isEnabled(): Boolean = isOpen
}
