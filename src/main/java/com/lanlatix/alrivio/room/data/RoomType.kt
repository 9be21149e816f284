/*
 * Classifies rooms as chat, ludo or mic grab, and converts mic modes or integer codes into these
 * types.
 */
package com.lanlatix.alrivio.room.data

/**
 * 房间类型
 */
enum class RoomType(val type: Int) {
    // 聊天
    CHAT(0),
    // ludo
    LUDO(1),
    // mic grab
    MIC_GRAB(2);



    companion object {

        @JvmStatic
        fun getRoomTypeBy(mode: RoomMicMode, default: RoomType = CHAT): RoomType {
            // Normal and video mic rooms both count as CHAT; any other mode gives the caller's
            // default, which is CHAT when omitted.
            return when(mode) {
                RoomMicMode.ROOM_MIC_NORMAL -> CHAT
                RoomMicMode.ROOM_MIC_VIDEO_ROOM -> CHAT
                RoomMicMode.ROOM_MIC_LUDO_ROOM -> LUDO
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM -> MIC_GRAB
                else -> default
            }
        }

        @JvmStatic
        fun getRoomTypeBy(value: Int, default: RoomType): RoomType {
            // Unknown codes fall back to default, so 2 gives MIC_GRAB while 5 gives default.
            return values().firstOrNull { it.type == value } ?: default
        }

        @JvmStatic
        fun map(type: Int?): RoomType? {
            // This is the same lookup with no fallback, so a null or unknown type yields null.
            return values().firstOrNull { it.type == type }
        }
    }
}
