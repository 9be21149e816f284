/*
 * Fills a TakeOrderUriHandler's fields from its intent extras. With no intent, both fields keep
 * their current values.
 */
package com.lanlatix.alrivio.call.match.handler

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class TakeOrderUriHandler_IBinder : ArgumentBinder {
    override fun injectParams(target: Any) {
        target as TakeOrderUriHandler
        target.orderId = (if(target.intent == null) target.orderId else target.intent!!.getStringExtra("order_id"))
        // The default is computed first: a string user_type extra is parsed, and a non-numeric
        // string throws.
        target.userType = (if(target.intent == null) target.userType else target.intent!!.getIntExtra("user_type", target.intent!!.getStringExtra("user_type")?.toInt() ?: target.userType))
    }
}
