package com.lanlatix.alrivio.party.detail

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class PartyDetailActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val instance = target as PartyDetailActivity
        val intent = instance.intent
        // The id may come as a long extra or as a string extra
        instance.activityId = if (intent == null) {
            instance.activityId
        } else {
            // A long extra wins; failing that, a string extra is parsed, and failing both the
            // current id or 0 is kept. A string that is not a number throws NumberFormatException.
            intent.getLongExtra("extra_activity_id", intent.getStringExtra("extra_activity_id")?.toLong() ?: (instance.activityId ?: 0L))
        }
    }
}
