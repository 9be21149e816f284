/*
 * Gives names to the behaviour codes that EmotionInfo.kind holds.
 */
package com.lanlatix.alrivio.emotion.data

enum class EmotionKind(val kind: Int) {
    /**
     * 幸运数字
     */
    LuckyNumber(5),
    /**
     * 骰子
     */
    Dice(6),
    /**
     * 猜拳
     */
    FingerGuess(7)
}
