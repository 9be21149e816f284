package com.lanlatix.alrivio.room.roomlist

/**
 * Taps on the popular tab's entrance row.
 */
interface RoomListActionListener {
    fun onPartySquareClick()
    fun onRankClick()
    fun onCallMatchClick()
    fun onEldeViaClick()
}

/**
 * Taps on a country list's chat-match row.
 */
interface RoomListActions {
    fun onChatMatchClick(data: ChatMatchItem)
}
