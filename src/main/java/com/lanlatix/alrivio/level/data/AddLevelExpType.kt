package com.lanlatix.alrivio.level.data

/**
 * What earns the user level experience, as the server knows it.
 */
enum class AddLevelExpType(val type: Int) {
    SHARE_ROOM(1),
    ENTER_ROOM(2),
}
