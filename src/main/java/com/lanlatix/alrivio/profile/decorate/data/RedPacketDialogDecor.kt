package com.lanlatix.alrivio.profile.decorate.data

/**
 * The user's switch for red packet pop-ups in rooms: whether a new red packet opens its dialog.
 */
data class RedPacketDialogDecor(val isOpen: Boolean) : DecorItem(DecorType.RED_PACKET_DIALOG) {
    fun isEnabled(): Boolean = isOpen
}
