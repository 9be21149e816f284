/*
 * Copies the reward name and image URL from the dialog's arguments when they are present; a
 * missing key then sets the field to null, unlike onCreate.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LevelRewardPreviewDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        target as LevelRewardPreviewDialog
        target.rewardName = if (target.arguments == null) target.rewardName else target.arguments?.getString("key_reward_name")
        target.imgUrl = if (target.arguments == null) target.imgUrl else target.arguments?.getString("key_reward_img")
    }
}
