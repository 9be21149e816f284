/*
 * Copies the message and userInfo for PenalizeUserConfirmDialog out of its argument bundle.
 */
package com.lanlatix.alrivio.superadmin.userpenalty.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.profile.data.UserInfo

class PenalizeUserConfirmDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val dialog = target as PenalizeUserConfirmDialog
        // A null bundle keeps the current value. A bundle without "extra_message" sets null.
        dialog.message = if (dialog.arguments == null) dialog.message else dialog.arguments?.getString("extra_message")
        // The as? cast gives null when the parcelable is missing or is not a UserInfo.
        dialog.userInfo = if (dialog.arguments == null) dialog.userInfo else dialog.arguments?.getParcelable<Parcelable>("extra_user_info") as? UserInfo
    }
}
