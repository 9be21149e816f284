/*
 * Pairs each game sound with its mp3 file name.
 */
package com.lanlatix.alrivio.data

enum class LudoSound(
    val soundName: String
) {
    BACKGROUND_MUSIC("backgroundMusic.mp3"),
    BUTTON("btn.mp3"),
    WIN("win.mp3"),
    LOST("lose.mp3"),
}
