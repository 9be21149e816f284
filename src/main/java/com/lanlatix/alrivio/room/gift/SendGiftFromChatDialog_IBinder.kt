/*
 * Copies the gift id and the recipient uid from a SendGiftFromChatDialog's arguments into its
 * fields. With no arguments, both fields keep their current values.
 */
package com.lanlatix.alrivio.room.gift

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SendGiftFromChatDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as SendGiftFromChatDialog
        val arguments = obj.arguments
        // A key stored as a string is parsed and used as getLong's default, so "42" yields 42. A
        // stored long takes precedence over that default.
        obj.giftId = (if (arguments == null)
            obj.giftId
        else
            if (obj.arguments != null)
                arguments.getLong(
                    "extra_gift_id", obj.arguments?.getString("extra_gift_id")?.toLong() ?: obj.giftId ?: 0L
                    ) else 0L
            )

        val arguments2 = obj.arguments
        obj.toUid = (if (arguments2 == null)
            obj.toUid
        else
            if (obj.arguments != null)
                arguments2.getLong(
                    "extra_to_uid", obj.arguments?.getString("extra_to_uid")?.toLong() ?: obj.toUid ?: 0L
                    ) else 0L
            )

    }
}
