package config

import android.widget.ImageView
import com.lanlatix.frame.effect.svga.data.PathType
import com.opensource.svgaplayer.SVGADynamicEntity

/**
 * What an SVGA effect plays: the source [url] read as [type], how often it repeats (a negative
 * [loopCount] repeats without end), how it is scaled, whether its audio is muted and the
 * [dynamicEntity] whose images and texts fill the animation's slots.
 */
data class SvgaEffectConfig(
    val url: String,
    val type: PathType,
    val loopCount: Int = 0,
    val mScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val muteAudio: Boolean = false,
    val dynamicEntity: SVGADynamicEntity? = null,
)
