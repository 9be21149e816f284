/*
 * Names the uno background track as a path in its own subfolder, joined with the platform file
 * separator.
 */
package com.lanlatix.alrivio.module.sound.data

import java.io.File

enum class UnoSound(val soundName: String) {
    /**
     * 背景音乐
     */
    BG("uno${File.separator}bg.mp3"),
}
