/*
 * Holds one EmotionManager, created on the first getEmotionManager call and reused afterwards.
 */
package com.lanlatix.alrivio.emotion.manager

private val emotionManagerLazy = lazy { EmotionManager() }

fun getEmotionManager(): IEmotionManager = emotionManagerLazy.value
