/*
 * Fills a BigRMysteryPackageDialogFragment's package info and message id from its arguments
 * bundle; with no bundle both fields keep their current values.
 */
package com.lanlatix.alrivio.operation.bigrmysterypackage

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo

class BigRMysteryPackageDialogFragment_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val obj = target as BigRMysteryPackageDialogFragment
        if (obj.arguments == null) {
            obj.bigRMysteryPackageInfo = obj.bigRMysteryPackageInfo
        } else {
            // An absent key sets the field to null.
            val candidate = obj.arguments?.getParcelable<BigRMysteryPackageInfo>("extra_package_info")
            obj.bigRMysteryPackageInfo = if (candidate is BigRMysteryPackageInfo) {
                candidate
            } else null
        }
        obj.msgId = if (obj.arguments == null) {
            obj.msgId
        } else {
            // A long stored under the key is used first; otherwise a string there is parsed, so
            // "42" gives 42, and with neither the current msgId stays.
            obj.arguments?.getLong(
                "extra_message_id",
                obj.arguments?.getString("extra_message_id")?.toLong() ?: obj.msgId
            ) ?: 0L
        }
    }
}
