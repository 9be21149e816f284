/*
 * Sets GuardActivity.selfUid from the launch intent's extra_cp_uid, keeping the current value when
 * there is no intent.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class GuardActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val guardActivity = target as GuardActivity
        val intent = guardActivity.intent
        guardActivity.selfUid = if (intent == null) {
            guardActivity.selfUid
        } else {
            val uidStr = intent.getStringExtra("extra_cp_uid")
            // A long extra wins; a string extra such as "42" becomes the default 42; with no
            // extra, selfUid stays unchanged.
            intent.getLongExtra("extra_cp_uid", uidStr?.toLong() ?: guardActivity.selfUid)
        }
    }
}
