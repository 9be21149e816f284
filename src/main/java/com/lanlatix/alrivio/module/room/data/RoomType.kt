/*
 * Maps integer room codes and mic modes to room kinds. Lookups scan the enum constants, and
 * unknown input falls back to a caller-chosen default or to null.
 */
package com.lanlatix.alrivio.module.room.data

enum class RoomType(val type: Int) {
    CHAT(0),
    LUDO(1),
    MIC_GRAB(2),
    GUESS(3);

    companion object {

        @JvmStatic
        fun getRoomTypeBy(value: Int, defaultType: RoomType = CHAT): RoomType {
            // An unmatched value such as 7 yields defaultType, which is CHAT unless the caller
            // passes another.
            return values().find { it.type == value } ?: defaultType
        }

        @JvmStatic
        fun map(type: Int?): RoomType? {
            if (type == null) return null
            return values().find { it.type == type }
        }

        @JvmStatic
        fun getRoomTypeBy(mode: RoomMicMode, defaultType: RoomType = CHAT): RoomType {
            return when (mode) {
                RoomMicMode.ROOM_MIC_NORMAL -> CHAT
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> CHAT
                RoomMicMode.ROOM_MIC_LUDO_ROOM -> LUDO
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM -> MIC_GRAB
                else -> defaultType
            }
        }
    }
}
