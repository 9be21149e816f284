/*
 * Names the emotion kind codes used in EmotionInfo.kind and EmotionPackage.kind.
 */
package com.lanlatix.alrivio.module.emotion.data

/**
 * Kinds without an entry here, such as 0, have no enum value.
 */
enum class EmotionKind(val kind: Int) {
    LuckyNumber(5),
    Dice(6),
    FingerGuess(7),
    GamePrank(12),
}
