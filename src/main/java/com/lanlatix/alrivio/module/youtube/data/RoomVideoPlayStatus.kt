/*
 * Playback states, each pairing a numeric status code with a text label.
 */
package com.lanlatix.alrivio.module.youtube.data

enum class RoomVideoPlayStatus(val status: Int, val desc: String) {
    STOP(0, "idle"),
    PLAYING(1, "playing"),
    PAUSE(2, "pause");

    companion object
}
