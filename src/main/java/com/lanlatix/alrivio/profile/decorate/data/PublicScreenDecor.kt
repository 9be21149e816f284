package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's public screen switch: whether the room chat is shown to them.
 */
data class PublicScreenDecor(val isOpen: Boolean) : DecorItem(DecorType.PUBLIC_SCREEN) {
    fun isEnabled(): Boolean = isOpen
}
