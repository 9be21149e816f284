/*
 * Copies the target uid from the launching intent into MomentPersonalActivity when Router.inject
 * runs.
 */
package com.lanlatix.alrivio.moment.usermoment.personal

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/**
 * 实现[ArgumentBinder]
 */
internal class MomentPersonalActivity_IBinder: ArgumentBinder {
  override fun bind(target: Any) {
    val activity = target as MomentPersonalActivity
    activity.apply {
      // A long extra wins; otherwise a string extra under the same key is parsed ("42" gives 42);
      // otherwise the current value, or 0, is kept.
      targetUid = if (activity.intent == null) targetUid else {
          activity.intent.getLongExtra(
              "extra_target_uid",
              if (activity.intent.getStringExtra("extra_target_uid")!=null)
                  activity.intent.getStringExtra("extra_target_uid")!!.toLong() else
                  (targetUid ?: 0L))
      }
    }
  }
}
