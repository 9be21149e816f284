/*
 * Maps each playback state to an integer code and a text label.
 */
package com.lanlatix.alrivio.youtube.data

enum class RoomVideoPlayStatus(val status: Int, val desc: String) {
    STOP(0,"idle"),PLAYING(1,"playing"),PAUSE(2,"pause");
    companion object
}
