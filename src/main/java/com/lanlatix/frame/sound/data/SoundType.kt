/*
 * Defines the two short-audio categories, each carrying its own integer code.
 */
package com.lanlatix.frame.sound.data

/**
 * 音效类型
 * 0:sound类型,短音频，比如:送礼音效,用户进场音效等
 * 1:music类型，也是短音频，与sound区分，主要是为了与背景音乐等长音频区分开
 */
enum class SoundType(val type: Int) {
    SOUND(0),
    MUSIC(1)
}
