package com.lanlatix.alrivio.call.match

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// Reads paidMatch from the launch intent, accepting a boolean or a string extra
class CallMatchActivity_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as CallMatchActivity
        // A boolean extra wins; when it is absent, the string form is parsed, and a missing intent
        // keeps the current value.
        activity.paidMatch = activity.intent?.getBooleanExtra("extra_paid_match", activity.intent?.getStringExtra("extra_paid_match")?.toBoolean() ?: activity.paidMatch) ?: activity.paidMatch
    }
}
