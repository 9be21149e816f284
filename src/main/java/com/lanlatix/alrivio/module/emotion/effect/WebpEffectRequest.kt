/*
 * Describes a WebP emotion animation for the effect system with path, priority, weight, listener
 * and emotion info; having no repeat flag, its looping is derived from weight by
 * WebpEmotionEffectView, which createView supplies.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effect.EffectDefaults
import effect.EffectRequest
import app.player.PlayerListener

class WebpEffectRequest(
    override val path: String,
    override val priority: String = EffectDefaults.priority(),
    val emotionInfo: EmotionInfo,
    override val weight: Int = 0,
    override val listener: PlayerListener? = null,
) : EffectRequest<WebpEmotionEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): WebpEmotionEffectView = WebpEmotionEffectView(ctx, attrs, defStyleAttr)
}
