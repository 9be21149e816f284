/*
 * Copies the topic id and uid from the launching intent into the activity, and leaves both fields
 * unchanged when there is no intent.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

public class MomentDetailActivity_IBinder : ArgumentBinder {
  public override fun bind(target: Any) {
    val activity = target as MomentDetailActivity
    // A Long extra wins; otherwise a String extra is parsed with toLong, which throws on
    // non-numeric text; otherwise the current field is kept, and 0 if that is null. For example,
    // "42" stored only as a String gives 42.
    activity.topicId = if (activity.intent == null) activity.topicId else
        activity.intent.getLongExtra("extra_topic_id", 
        activity.intent.getStringExtra("extra_topic_id")?.toLong() 
        ?: activity.topicId?: 0L)
    activity.currentUid = if (activity.intent == null) activity.currentUid else
        activity.intent.getLongExtra("extra_topic_uid", 
        activity.intent.getStringExtra("extra_topic_uid")?.toLong() 
        ?: activity.currentUid?: 0L)
  }
}
