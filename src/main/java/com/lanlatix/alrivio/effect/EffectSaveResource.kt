/*
 * Pairs a saved file path with an integer animation type code.
 */
package com.lanlatix.alrivio.effect

data class EffectSaveResource(
    val savePath: String,
    val animType: Int
)
