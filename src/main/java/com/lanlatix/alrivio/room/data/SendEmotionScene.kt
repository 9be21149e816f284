/*
 * Integer scene codes 0 to 2 for where emotions are sent.
 */
package com.lanlatix.alrivio.room.data

enum class SendEmotionScene(val scene: Int) {
    MIC(0),
    ROOM_CHAT(1),
    LUCKY_NUMBER(2)
}
