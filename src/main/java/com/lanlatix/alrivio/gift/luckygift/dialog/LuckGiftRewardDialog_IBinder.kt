/*
 * Copies the "extra_lucky_gift_reward" parcelable from the dialog's arguments into rewardInfo;
 * with no arguments, the existing value is kept.
 */
package com.lanlatix.alrivio.gift.luckygift.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify

class LuckGiftRewardDialog_IBinder : ArgumentBinder  {
    override fun bind(target: Any) {
        target as LuckGiftRewardDialog
        if(target.arguments == null) {
            target.rewardInfo = target.rewardInfo
        }else{
            // If the arguments lack this key, rewardInfo becomes null.
            target.rewardInfo = target.arguments?.getParcelable<LuckyGiftLotteryNotify>("extra_lucky_gift_reward")
        }
    }
}
