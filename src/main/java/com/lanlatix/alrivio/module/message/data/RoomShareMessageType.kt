/*
 * Integer codes 0 to 4 for room share message kinds.
 */
package com.lanlatix.alrivio.module.message.data

enum class RoomShareMessageType(val type: Int) {
    Room(0),
    Activity(1),
    GuessGame(2),
    GameRoom(3),
    EldeVia(4),

}
