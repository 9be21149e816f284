package com.lanlatix.alrivio.room.reward

import android.content.Context
import android.util.AttributeSet
import anchor.dto.HighPotentialConversionRewardNotify
import effect.EffectSource

/**
 * A high-potential user's conversion reward shown as a banner by
 * [HighPotentialConversionRewardEffectView]; the banner plays no file, so [path] is only its key.
 */
class RewardItem(
    override val path: String,
    val rewardData: HighPotentialConversionRewardNotify,
) : EffectSource<HighPotentialConversionRewardEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): HighPotentialConversionRewardEffectView =
        HighPotentialConversionRewardEffectView(ctx, attrs, defStyleAttr)
}
