package luckygiftreward

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.room.reward.luckygift.LuckyGiftRewardEffectView
import effect.EffectSource

/**
 * A lucky gift win shown as a banner by [LuckyGiftRewardEffectView]; the banner plays no file, so
 * [path] is only its key.
 */
class LuckyGiftRewardItem(
    override val path: String,
    val rewardInfo: LuckyGiftLotteryNotify,
) : EffectSource<LuckyGiftRewardEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): LuckyGiftRewardEffectView =
        LuckyGiftRewardEffectView(ctx, attrs, defStyleAttr)
}
