package com.lanlatix.alrivio.party.square

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class PartySquareActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as PartySquareActivity
        // The tab id may also arrive as a string extra; it then serves as the default.
        activity.tabId = if (activity.intent == null) activity.tabId else activity.intent.getIntExtra("extra_tab_id", activity.intent.getStringExtra("extra_tab_id")?.toInt() ?: (activity.tabId ?: 0))
    }
}
