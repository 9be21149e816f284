package config

import android.widget.ImageView
import com.lanlatix.frame.effect.svga.data.PathType

/**
 * What an SVGA effect plays: the source [url] read as [type], how often it repeats (a negative
 * [loopCount] repeats without end), how it is scaled and whether its audio is muted.
 */
data class SvgaEffectConfig(
    val url: String,
    val type: PathType,
    val loopCount: Int = 0,
    val mScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val muteAudio: Boolean = false,
)
