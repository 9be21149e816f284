package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's car effect switch: whether entering cars play for them in rooms.
 */
data class CarEffectDecor(val isOpen: Boolean) : DecorItem(DecorType.CAR_EFFECT) {
    fun isEnabled(): Boolean = isOpen
}
