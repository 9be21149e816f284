/*
 * Describes an SVGA emotion animation for the effect system, carrying path, priority, weight,
 * listener and the emotion's info, index and repeat flag; createView supplies the
 * SVGAEmotionEffectView that plays it.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effect.EffectDefaults
import effect.EffectRequest
import app.player.PlayerListener

class SvgaEffectRequest(
    override val path: String,
    override val priority: String = EffectDefaults.priority(),
    val emotionInfo: EmotionInfo,
    val index: Int = 0,
    override val weight: Int = 0,
    val repeat: Boolean = false,
    override val listener: PlayerListener? = null,
) : EffectRequest<SVGAEmotionEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): SVGAEmotionEffectView = SVGAEmotionEffectView(ctx, attrs, defStyleAttr)
}
