/*
 * Copies extra_dynamic_url and extra_resource_url from the dialog's arguments into its fallback
 * URL fields; with null arguments the fields keep their current values.
 */
package com.lanlatix.alrivio.store.ring

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class RingReviewDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        (target as RingReviewDialog).dynamicUrl = target.arguments.let { _args -> if (_args == null) target.dynamicUrl else _args.getString("extra_dynamic_url") }
        target.resourceUrl = target.arguments.let { _args -> if (_args == null) target.resourceUrl else _args.getString("extra_resource_url") }
    }
}
