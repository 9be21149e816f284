/*
 * Pairs message kinds with integer codes 0, 3, 4 and 6.
 */
package com.lanlatix.alrivio.module.message.data

enum class MessageType(val type: Int) {
    TEXT(0),
    IMAGE(3),
    VIDEO(4),
    SHARE_ROOM(6);
}
