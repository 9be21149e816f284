package com.lanlatix.alrivio.room.anchor.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class HighPotentialTipDialog_IBinder : ArgumentBinder {
    // Takes the avatar from the arguments when present, else keeps the current value
    override fun bind(target: Any) {
        // Throws ClassCastException if bound to any other type.
        val highPotentialTipDialog = target as HighPotentialTipDialog
        val avatar: String?
        if (highPotentialTipDialog.arguments == null) {
            avatar = highPotentialTipDialog.avatar
        } else {
            val arguments = highPotentialTipDialog.arguments
            // If arguments exist but lack this key, avatar becomes null and any preset value is
            // lost.
            avatar = arguments?.getString("extra_user_avatar")
        }
        highPotentialTipDialog.avatar = avatar
    }
}
