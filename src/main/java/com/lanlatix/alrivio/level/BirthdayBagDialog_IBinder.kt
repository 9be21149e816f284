package com.lanlatix.alrivio.level

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

// Copies the dialog's arguments into its fields, keeping the current values as fallback.
class BirthdayBagDialog_IBinder : ArgumentBinder {

    override fun bind(target: Any) {

        val t = target as BirthdayBagDialog
        // With arguments present, a stored long wins; otherwise a numeric string under the same
        // key is parsed, then the current msgId, then 0.
        t.msgId = if (t.arguments == null) t.msgId else t.arguments!!.getLong("key_message_id", (if (t.arguments != null) t.arguments!!.getString("key_message_id")?.toLong() else null) ?: t.msgId ?: 0)
        t.giftList = if (t.arguments == null) t.giftList else t.arguments!!.getSerializable("key_reward_list") as? java.util.ArrayList<com.lanlatix.alrivio.level.data.GiftItemData>
    }
}
