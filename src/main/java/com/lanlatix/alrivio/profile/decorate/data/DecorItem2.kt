package com.lanlatix.alrivio.profile.decorate.data

/**
 * The anchor's switch for the vibration prompt when a high-potential or high-level user enters the
 * room.
 */
data class DecorItem2(val isOpen: Boolean) : DecorItem(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT) {
    val isEnabled: Boolean
        get() = isOpen

    fun isUsed(): Boolean = isOpen
}
