/*
 * Names the okey101 background track as a path in its own subfolder, joined with the platform file
 * separator.
 */
package com.lanlatix.alrivio.module.sound.data

import java.io.File

enum class Okey101Sound(val soundName: String) {
    /**
     * 背景音乐
     */
    BG("okey101${File.separator}bgm.mp3"),
}
