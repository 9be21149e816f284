package com.lanlatix.alrivio.profile.lady

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LadyPrivilegeRewardDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as com.lanlatix.alrivio.profile.lady.LadyPrivilegeRewardDialog
        // The string form of the argument (or the current value) only serves as the default for the long form
        target.rewardFansCount = if (target.arguments == null) target.rewardFansCount else target.arguments?.getLong("extra_fans_count", target.arguments?.getString("extra_fans_count")?.toLong() ?: target.rewardFansCount ?: 0L) ?: 0L
    }
}
