/*
 * Copies the parcelable stored under "extra_package_info" in the dialog's arguments into
 * SendPackageGoodDialog.packageInfo.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.backpack.UserPackageInfo

class SendPackageGoodDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        // The cast is unchecked, so any other target type throws ClassCastException.
        val dialog = target as SendPackageGoodDialog
        val userPackageInfo: UserPackageInfo?
        val arguments = dialog.arguments
        // With no arguments bundle, the packageInfo already set on the dialog is kept.
        if (arguments == null) {
            userPackageInfo = dialog.packageInfo
        } else {
            val arguments2 = dialog.arguments
            val parcelable = arguments2?.getParcelable<Parcelable>("extra_package_info")
            // A missing key or a different parcelable type sets packageInfo to null, replacing any
            // earlier value.
            userPackageInfo = if (parcelable is UserPackageInfo) parcelable else null
        }
        dialog.packageInfo = userPackageInfo
    }
}
