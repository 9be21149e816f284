package com.lanlatix.alrivio.operation.buynewuserreward

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import rewardmodel.BuyNewUserRewardGroup

class BuyNewUserRewardDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any) {
        val obj = target as BuyNewUserRewardDialog
        obj.buyNewUserRewardList = if (obj.arguments == null) {
            obj.buyNewUserRewardList
        } else {
            val candidate = obj.arguments?.getSerializable("key_reward_list")
            // Element types are checked, so a list of other objects is not passed on to be read.
            if (candidate is ArrayList<*> && candidate.all { it is BuyNewUserRewardGroup }) {
                candidate as? ArrayList<BuyNewUserRewardGroup>
            } else null
        }
    }
}
