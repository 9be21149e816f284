package com.lanlatix.alrivio.room.emotion.effect

import effectcallback.AnimationCallback
import emotionproto.EmotionEvent

/**
 * What an emotion's effect plays: the effect file, the emotion (and the event it came from), how
 * often it repeats (-1 without end), whether it is muted, whether it is the sender's own local
 * copy, whether it animates, and who hears its end.
 */
data class EmotionEffectConfig(
    val effectPath: String = "",
    val emotion: EmotionEvent? = null,
    val from: EmotionEvent? = null,
    val repeatCount: Int = 0,
    val isMute: Boolean = false,
    val isLocal: Boolean = false,
    val animate: Boolean = true,
    val callback: AnimationCallback? = null
)
