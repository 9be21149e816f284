package com.lanlatix.alrivio.superadmin.userpenalty

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class UserPenaltyActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // The cast throws if the target is not a UserPenaltyActivity.
        val activity = target as UserPenaltyActivity
        // Without an int extra, a string extra is parsed, else the current value is kept.
        activity.setRemainingPenaltyCount(if (activity.intent == null) {
            activity.getRemainingPenaltyCount()
        } else {
            // A string extra that is not a number makes toInt throw.
            activity.intent.getIntExtra("extra_remain_penalty_count", activity.intent.getStringExtra("extra_remain_penalty_count")?.toInt() ?: activity.getRemainingPenaltyCount())
        })
    }
}
