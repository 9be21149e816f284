/*
 * Copies uid and briroNixInfo from a BriroNixDialog's arguments Bundle; with no Bundle, both
 * fields keep their values.
 */
package com.lanlatix.alrivio.operation.brironix

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo

class BriroNixDialog_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        (target as BriroNixDialog)
        target.uid = if (target.arguments == null) {
            target.uid
        } else {
            // The uid may be stored as a Long or as a numeric String; if it is absent, the current
            // uid stays.
            target.arguments?.getLong(
                "extra_uid",
                target.arguments?.getString("extra_uid")?.toLong() ?: target.uid
            ) ?: 0L
        }
        target.briroNixInfo = if (target.arguments == null) {
            target.briroNixInfo
        } else {
            // A missing extra sets briroNixInfo to null.
            target.arguments?.getParcelable<UserBriroNixInfo>("extra_gift_wish_info") as? UserBriroNixInfo
        }
    }

}
