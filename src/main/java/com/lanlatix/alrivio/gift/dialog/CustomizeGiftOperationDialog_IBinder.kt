/*
 * Fills a CustomizeGiftOperationDialog's fields from its arguments Bundle; if there are no
 * arguments, each field keeps its current value.
 */
package com.lanlatix.alrivio.gift.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftInfo

class CustomizeGiftOperationDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        target as CustomizeGiftOperationDialog
        // If the value was stored as a String, getInt returns the default instead, which is that
        // string parsed to Int; failing that, the current type, and then 0.
        target.type = target.arguments?.getInt("extra_op_type", target.arguments?.getString("extra_op_type")?.toInt() ?: target.type ?: 0) ?: target.type
        target.customGiftConfig = if (target.arguments == null) target.customGiftConfig else target.arguments?.getParcelable<CustomGiftConfig>("extra_custom_gift_config")
        target.customGiftInfo = if (target.arguments == null) target.customGiftInfo else target.arguments?.getParcelable<GiftInfo>("extra_custom_gift_info")
    }
}
