/*
 * Copies the gift ID from a ReceiveCustomIdDialog's arguments into its giftGoodId field.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.backpack.GiftGoodId

class ReceiveCustomIdDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        target as ReceiveCustomIdDialog
        // With no arguments, the current value is kept. Otherwise it is replaced, and becomes null
        // when the key is missing or holds another type.
        target.giftGoodId = if (target.arguments == null) {
            target.giftGoodId
        } else {
            target.arguments?.getParcelable<Parcelable>("extra_gift_good_id") as? GiftGoodId
        }
    }
}
