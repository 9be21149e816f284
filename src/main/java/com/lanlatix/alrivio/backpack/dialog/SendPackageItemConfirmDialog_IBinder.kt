/*
 * Maps each argument key to one dialog property; when arguments exist, a missing key leaves that
 * property null, except toSid.
 */
package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.backpack.UserPackageInfo
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Copies the dialog's arguments into its properties, keeping the current values when there are no arguments.
 */
class SendPackageItemConfirmDialog_IBinder: ArgumentBinder {
    override fun bind(target: Any) {
        (target as SendPackageItemConfirmDialog).also { dialog ->
            dialog.toSid = if (dialog.arguments == null) dialog.toSid else (dialog.arguments?.let { args -> args.getLong("extra_give_to_sid", dialog.arguments?.getString("extra_give_to_sid")?.toLong() ?: (dialog.toSid ?: 0L)) } ?: 0L)
            dialog.packageInfo = if (dialog.arguments == null) dialog.packageInfo else (dialog.arguments?.getParcelable<UserPackageInfo>("extra_package_info") as? UserPackageInfo)
            dialog.userInfo = if (dialog.arguments == null) dialog.userInfo else (dialog.arguments?.getParcelable<UserInfo>("extra_give_to_user_info") as? UserInfo)
            dialog.customId = if (dialog.arguments == null) dialog.customId else dialog.arguments?.getString("extra_custom_id")
        }
    }
}
