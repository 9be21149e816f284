/*
 * Holds optional playback settings for an effect animation, with a nullable extra-config slot for
 * each of three player formats.
 */
package com.lanlatix.alrivio.effect

import android.widget.ImageView

data class AnimExtraConfig(
    val loop: Int = 0,
    val ratio: Float = 1.0f,
    val mute: Boolean = false,
    val scaleType: ImageView.ScaleType? = null,
    val svgaExtraConfig: SVGAExtraConfig? = null,
    val tcExtraConfig: TCExtraConfig? = null,
    val vapExtraConfig: VAPExtraConfig? = null,
    val autoPlay: Boolean? = null,
)
