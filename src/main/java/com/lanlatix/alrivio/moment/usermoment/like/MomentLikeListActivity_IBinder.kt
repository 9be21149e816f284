package com.lanlatix.alrivio.moment.usermoment.like

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class MomentLikeListActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as MomentLikeListActivity
        // Without an intent, any topicId already set is kept.
        val topicId: Long? = if (activity.intent == null) {
            activity.topicId
        } else {
            // The id may be passed either as a string or as a long extra
            activity.intent.getLongExtra(
                "extra_topic_id",
                activity.intent.getStringExtra("extra_topic_id")?.toLong() ?: activity.topicId ?: 0L
            )
        }
        activity.topicId = topicId
    }
}
