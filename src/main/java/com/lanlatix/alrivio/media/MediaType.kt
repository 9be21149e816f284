/*
 * Integer media kinds; MediaManager compares GAME_ROOM's value with a request's room type.
 */
package com.lanlatix.alrivio.media

enum class MediaType(val type: Int) {
    CHAT_ROOM(1), CHAT_1V1(2), GAME_ROOM(3)
}
