/*
 * Copies the store good from a SendStoreGoodDialog's arguments into its goodInfo, and keeps the
 * current value when there are no arguments.
 */
package com.lanlatix.alrivio.store.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.store.data.StoreGoodsInfo

class SendStoreGoodDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as SendStoreGoodDialog
        dialog.goodInfo = if (dialog.arguments == null) {
            dialog.goodInfo
        } else {
            val value = dialog.arguments?.getParcelable<StoreGoodsInfo>("extra_store_good_info")
            // A missing or wrong-typed entry sets goodInfo to null, even if it held a value
            // before.
            if (value is StoreGoodsInfo) value else null
        }
    }
}
