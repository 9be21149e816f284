package com.lanlatix.alrivio.room.chat.view

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/**
 * Copies routing arguments into the dialog's fields.
 */
class ChatInputDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {

        (target as ChatInputDialog).apply {
            // The uid may arrive either as a long or as a numeric string.
            atUid = if (arguments == null) {
                // With no arguments the current values stay as they are.
                atUid
            } else {
                // A string that is not a number keeps the current value.
                arguments?.getLong("extra_at_uid", arguments?.getString("extra_at_uid")?.toLongOrNull() ?: atUid) ?: 0L
            }

            // A missing name key sets the name to null.
            atName = if (arguments == null) atName else arguments?.getString("extra_at_name")
        }
    }
}
