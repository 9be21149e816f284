/*
 * Names the oblanex background track as a path in its own subfolder, joined with the platform file
 * separator.
 */
package com.lanlatix.alrivio.module.sound.data

import java.io.File

enum class OblanexSound(val soundName: String) {
    /**
     * 背景音乐
     */
    BG("oblanex${File.separator}Music_bgm.mp3"),
}
