/*
 * Room kinds keyed by an integer code; getRoomTypeBy scans values linearly, so 1 gives LUDO and an
 * unknown 5 gives the caller's default.
 */
package com.lanlatix.frame.room.data

enum class RoomType(val type: Int) {
    CHAT(0),
    LUDO(1),
    ;

    companion object {
        @JvmStatic
        fun getRoomTypeBy(type: Int, default: RoomType): RoomType {
            for (roomType in values()) {
                if (roomType.type == type) {
                    return roomType
                }
            }
            return default
        }
    }
}
