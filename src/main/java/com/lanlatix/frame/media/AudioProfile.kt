/*
 * Integer codes for audio profiles, where each constant pairs a speech or music encoding and
 * quality with its fixed value, starting from 0 for DEFAULT.
 */
package com.lanlatix.frame.media

enum class AudioProfile(val value: Int) {
    /**
     * 默认音频属性。
     */
    DEFAULT(0),

    /**
     * 语音编码，标准音质。
     */
    SPEECH_STANDARD(1),

    /**
     * 音乐编码，标准音质。
     */
    MUSIC_STANDARD(2),

    /**
     * 音乐编码，标准音质，双声道。
     */
    MUSIC_STANDARD_STEREO(3),

    /**
     * 音乐编码，高音质。
     */
    MUSIC_HIGH_QUALITY(4),

    /**
     * 音乐编码，高音质，双声道。
     */
    MUSIC_HIGH_QUALITY_STEREO(5),
}
