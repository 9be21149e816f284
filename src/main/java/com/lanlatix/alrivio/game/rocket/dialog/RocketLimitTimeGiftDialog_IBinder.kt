/*
 * Copies the parcelable under "extra_reward_info" from the dialog's arguments into rewardInfo. A
 * missing value, or one of another type, becomes null because of the as? cast. A target that is
 * not this dialog throws on the cast.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RocketLimitTimeGiftDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val targetTyped = target as RocketLimitTimeGiftDialog
        // Without arguments the current value is kept.
        targetTyped.rewardInfo = if (targetTyped.arguments == null) {
            targetTyped.rewardInfo
        } else {
            targetTyped.arguments?.getParcelable<Parcelable?>("extra_reward_info") as? com.lanlatix.alrivio.module.game.rocket.RewardInfo
        }
    }

}
