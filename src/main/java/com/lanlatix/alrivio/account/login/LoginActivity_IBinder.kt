/*
 * Copies the kick-out extras from a LoginActivity's launch intent into its fields; with no intent,
 * all three fields keep their current values.
 */
package com.lanlatix.alrivio.account.login

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class LoginActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val activity = target as LoginActivity
        // A long extra wins; otherwise a string extra under the same key is parsed as a long, then
        // the current value, then 0.
        activity.kickReason = if (activity.intent == null) activity.kickReason else (activity.intent.getLongExtra("key_kick_out_reason", (activity.intent.getStringExtra("key_kick_out_reason")?.toLong() ?: (activity.kickReason ?: 0L))))
        activity.thirdTypeName=if (activity.intent == null) activity.thirdTypeName else (activity.intent.getStringExtra("key_kick_out_login_type"))
        activity.blockedAccount = if (activity.intent == null) activity.blockedAccount else (activity.intent.getStringExtra("key_kick_out_content"))
    }
}
