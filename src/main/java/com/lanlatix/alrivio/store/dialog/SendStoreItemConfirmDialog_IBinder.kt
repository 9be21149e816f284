/*
 * Copies the dialog's argument extras into its `toSid`, `goodInfo` and `userInfo` fields; it is
 * called through `Router.inject`.
 */
package com.lanlatix.alrivio.store.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// binder impl file
class SendStoreItemConfirmDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        val self = target as SendStoreItemConfirmDialog
        // With no arguments, each field keeps its current value.
        val b = self.arguments ?: run {
            self.toSid = self.toSid
            self.goodInfo = self.goodInfo
            self.userInfo = self.userInfo
            return
        }
        // A value stored as a long wins. A value stored as a string is parsed instead, which
        // throws on non-numeric text. With neither, the current value or 0 is used.
        self.toSid = b.getLong("extra_give_to_sid", b.getString("extra_give_to_sid")?.toLong() ?: self.toSid ?: 0L)
        // `as?` turns a missing or differently typed parcelable into null.
        self.goodInfo = b.getParcelable<Parcelable>("extra_store_good_info") as? com.lanlatix.alrivio.store.data.StoreGoodsInfo
        self.userInfo = b.getParcelable<Parcelable>("extra_give_to_user_info") as? com.lanlatix.alrivio.profile.data.UserInfo
    }

}
