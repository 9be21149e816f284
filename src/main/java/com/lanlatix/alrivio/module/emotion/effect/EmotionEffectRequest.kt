/*
 * Describes one emotion animation for the effect system, carrying its source path, priority,
 * weight and optional listener plus emotion options: the emotion info, an index, and repeat and
 * silent flags. createView supplies the EmotionEffectView it plays in.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import effect.EffectDefaults
import effect.EffectRequest
import app.player.PlayerListener

class EmotionEffectRequest(
    override val path: String,
    override val priority: String = EffectDefaults.priority(),
    val emotionInfo: EmotionInfo,
    val index: Int = 0,
    override val weight: Int = 0,
    val repeat: Boolean = false,
    val silent: Boolean = false,
    override val listener: PlayerListener? = null,
) : EffectRequest<EmotionEffectView>() {
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): EmotionEffectView = EmotionEffectView(ctx, attrs, defStyleAttr)
}
