/*
 * Room types identified by an int code. findByType scans the constants in turn and returns null
 * for an unmatched code such as 2.
 */
package com.lanlatix.alrivio.zalvovo.data

enum class CocosRoomType(val type: Int) {
    GAME_ROOM(0), //游戏房
    CHAT_ROOM(1); //语聊房

    companion object {
        fun findByType(type: Int): CocosRoomType? {
            values().forEach {
                if (it.type == type) return it
            }
            return null
        }
    }
}
