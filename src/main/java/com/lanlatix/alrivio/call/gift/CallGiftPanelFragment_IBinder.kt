/*
 * Implements the router binder contract for CallGiftPanelFragment only.
 */
package com.lanlatix.alrivio.call.gift

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/* Binds the "extra_uid" argument to CallGiftPanelFragment.uid. */
class CallGiftPanelFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
      val endTarget = target as CallGiftPanelFragment
        // With no arguments, uid is kept. Otherwise a long extra wins, then the string extra
        // parsed as a Long, then the current uid.
        endTarget.uid = if (endTarget.arguments == null) endTarget.uid else endTarget.arguments?.getLong("extra_uid", endTarget.arguments?.getString("extra_uid")?.toLong() ?: endTarget.uid) ?: 0L
    }
}
