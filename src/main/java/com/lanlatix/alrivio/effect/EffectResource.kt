/*
 * Pairs a resource URL with an integer animation type code.
 */
package com.lanlatix.alrivio.effect

data class EffectResource(
    val resourceUrl: String,
    val animType: Int
)
